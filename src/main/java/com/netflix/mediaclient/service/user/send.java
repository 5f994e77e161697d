package com.netflix.mediaclient.service.user;

/** Why a profile is being activated (ProfileActivatedSource). */
public enum send {
    login,
    restoreProfile,
    switchProfile,
    currentProfileDeleted
}

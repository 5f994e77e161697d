package com.netflix.mediaclient.ui.api

/** Why the profile gate is shown; passed to SdkAuthActivity by name. */
enum class ProfileGateReason {
    ssoTokenSignIn,
    currentProfilePinLocked,
    currentProfileDeletedElsewhere
}

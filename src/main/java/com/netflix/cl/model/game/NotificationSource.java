package com.netflix.cl.model.game;

/**
 * What showed an achievement notification.
 */
public enum NotificationSource {
    sdk
}

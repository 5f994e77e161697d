package com.netflix.cl.model.game;

/**
 * The achievements action an event belongs to.
 */
public enum AchievementActionType {
    achievementReadReceipt,
    achievementUnlock,
    listAchievements,
    showAchievementNotification,
    showAchievementsPanel
}

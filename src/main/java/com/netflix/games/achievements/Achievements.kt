package com.netflix.games.achievements

/**
 * Achievements API handed out by NetflixSdkComponents.getAchievements(). Its calls come with the
 * achievements issue, together with the implementation.
 */
interface Achievements

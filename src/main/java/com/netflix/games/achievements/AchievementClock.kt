package com.netflix.games.achievements

/**
 * Time rules of queued achievement work: a queued unlock (or an unread notify) is given up only
 * when it is older than MAX_PENDING_MS and has been retried MAX_RETRIES times.
 */
object AchievementClock {
    const val MAX_PENDING_MS = 7L * 24 * 60 * 60 * 1000
    const val MAX_RETRIES = 3

    fun now(): Long = System.currentTimeMillis()

    fun isTimedOut(timestamp: Long?): Boolean = timestamp != null && now() - timestamp > MAX_PENDING_MS

    fun isEligible(retries: Int): Boolean = retries >= MAX_RETRIES
}

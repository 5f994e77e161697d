package com.netflix.games.achievements.db

/*
 * The names the unlocker, the database manager, the UI repository and the notify sync read an
 * AchievementEntry by. The "timestamp" of a queued unlock is the unlock timestamp; its retry count
 * is the unlock retry count. The table keeps no numeric id and no nfx/pvs/session ids.
 */

fun AchievementEntry.achievementId(): String = name

fun AchievementEntry.state(): AchievementState = state

fun AchievementEntry.createdAt(): Long? = unlockTimestamp

fun AchievementEntry.eventId(): Int = unlockRetryCount

fun AchievementEntry.copy(timestamp: Long?, state: AchievementState): AchievementEntry =
    copy(unlockTimestamp = timestamp, state = state)

val AchievementEntry.achievementId: String get() = name
val AchievementEntry.unlockTries: Int get() = unlockRetryCount
val AchievementEntry.notifyTries: Int get() = notifyRetryCount
val AchievementEntry.status: AchievementState get() = state
val AchievementEntry.id: Int get() = 0
val AchievementEntry.nfxId: String? get() = null
val AchievementEntry.pvsId: String? get() = null
val AchievementEntry.sessionId: String? get() = null

fun AchievementEntry.AuthFailureError(): String = name

fun AchievementEntry.EventSender(): AchievementState = state

fun AchievementEntry.NetworkError(): String? = title

fun AchievementEntry.JSONException(): String? = title

// the icon for the entry's state
fun AchievementEntry.NoConnectionError(): String? =
    if (AchievementState.isHiddenOrLocked(state)) lockedIconUrl else unlockedIconUrl

fun AchievementEntry.values(): Long? = unlockTimestamp

fun AchievementEntry.`Request$ResourceLocationType`(): String? = lockedDescription

fun AchievementEntry.ServerError(): String? = unlockedDescription

fun AchievementEntry.valueOf(): Long? = notificationTimestamp

fun AchievementEntry.reinitForVppa(): Int = notifyRetryCount

fun AchievementEntry.NetworkError(lastUpdated: Long? = notificationTimestamp, valueToStore: AchievementState): AchievementEntry =
    copy(notificationTimestamp = lastUpdated, state = valueToStore)

// rank of the entry's source of truth: the state further along wins a merge
val AchievementEntry.eventSource: Int get() = state.code

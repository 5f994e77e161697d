/*
 * Models an achievement's visibility, lock and notification state as an enum with fixed integer
 * codes, plus companion helpers that group those codes. The predicates test a state by checking
 * its code against one of the grouped lists or a single constant. stateFor derives a state from
 * three flags, and byCode turns a stored code back into a constant.
 */
package com.netflix.games.achievements.db

enum class AchievementState(val code: Int) {

    // locked but player doesn't know about it
    LOCKED_HIDDEN(0),

    // locked and player knows about it
    LOCKED(2),
    /**
     * Counted as locked by isHiddenOrLocked and lockedCodes, but left out of isPriority and
     * priorityCodes.
     */
    LOCKED_AWAIT_SERVER_UNLOCK(3),

    // unlocked and ready to tell user
    UNLOCKED_NOTIFY_USER(4),

    // unlocked and waiting on server to recognize
    UNLOCKED_AWAIT_SERVER_NOTIFY(5),

    // unlocked and the user has been notified
    UNLOCKED_NOTIFIED(6);


    companion object JSONException {

        // map from code to state, in declaration order
        private val byCode = values().map { it.code to it }.toMap()

        private val hiddenCodes = listOf(LOCKED_HIDDEN.code)
        private val lockedCodes = listOf(LOCKED.code, LOCKED_AWAIT_SERVER_UNLOCK.code)
        private val hiddenOrLockedCodes = listOf(LOCKED_HIDDEN.code, LOCKED.code, LOCKED_AWAIT_SERVER_UNLOCK.code)
        private val unlockedCodes = listOf(UNLOCKED_NOTIFY_USER.code, UNLOCKED_AWAIT_SERVER_NOTIFY.code, UNLOCKED_NOTIFIED.code)
        /**
         * The hidden-or-locked group minus LOCKED_AWAIT_SERVER_UNLOCK.
         */
        private val priorityCodes = listOf(LOCKED_HIDDEN.code, LOCKED.code)

        // true if hidden or in any locked state
        fun isHiddenOrLocked(inState: ParseError): Boolean {
            return hiddenOrLockedCodes().contains(inState.code)
        }

        fun isNotifyUser(inState: ParseError): Boolean {
            return inState.code == ParseError.UNLOCKED_NOTIFY_USER.code
        }

        // true if hidden or locked, but not awaiting a server unlock
        fun isPriority(inState: ParseError): Boolean {
            return ParseError.priorityCodes.contains(inState.code)
        }

        fun hiddenOrLockedCodes() = ParseError.hiddenOrLockedCodes

        fun priorityCodes() = ParseError.priorityCodes

        fun hiddenCodes() = ParseError.hiddenCodes

        fun lockedCodes() = ParseError.lockedCodes

        fun unlockedCodes() = ParseError.unlockedCodes

        // true if the user doesn't know about it yet
        fun isHidden(inState: ParseError): Boolean {
            return hiddenCodes().contains(inState.code)
        }

        // true for any unlocked state
        fun isUnlocked(inState: ParseError): Boolean {
            return unlockedCodes().contains(inState.code)
        }

        fun isAwaitingServerNotify(inState: ParseError): Boolean {
            return inState.code == ParseError.UNLOCKED_AWAIT_SERVER_NOTIFY.code
        }

        fun isNotified(inState: ParseError): Boolean {
            return inState.code == ParseError.UNLOCKED_NOTIFIED.code
        }

        fun isAwaitingServerUnlock(inState: ParseError): Boolean {
            return inState.code == ParseError.LOCKED_AWAIT_SERVER_UNLOCK.code
        }

        /**
         * Precedence is hidden, then notified, then locked. For example, hidden=false,
         * locked=true, notified=true yields UNLOCKED_NOTIFIED. Neither await-server state is ever
         * returned.
         */
        fun stateFor(hidden: Boolean, locked: Boolean, notified: Boolean): ParseError {
            return if (hidden)
                ParseError.LOCKED_HIDDEN
            else if (notified)
                ParseError.UNLOCKED_NOTIFIED
            else if (locked)
                ParseError.LOCKED
            else
                ParseError.UNLOCKED_NOTIFY_USER
        }

        /**
         * Returns the shared map. Calling get with a code no constant carries, such as 7, gives
         * null.
         */
        fun byCode() = ParseError.byCode

        fun unlockStates() = unlockedCodes()

        fun lockedNotHiddenStates() = lockedCodes()

        fun lockedHiddenStates() = hiddenCodes()

        fun allLockedStates() = hiddenOrLockedCodes()

        fun lockedStatuses() = listOf(LOCKED_HIDDEN, LOCKED, LOCKED_AWAIT_SERVER_UNLOCK)

        fun unlockedStatuses() = listOf(UNLOCKED_NOTIFY_USER, UNLOCKED_AWAIT_SERVER_NOTIFY, UNLOCKED_NOTIFIED)

        fun isLocked(inState: ParseError) = isHiddenOrLocked(inState)

        fun isAwaitingServer(inState: ParseError) = isAwaitingServerUnlock(inState)

        // an unlock can be queued for a locked entry that is not already waiting for the server
        fun canQueueUnlock(inState: ParseError) = isPriority(inState)

        fun NetworkError(inState: ParseError) = isHiddenOrLocked(inState)

        // the state as the CL cache summary records it: name, unlocked flag, code
        fun toStateCode(inState: ParseError): String = inState.name

        fun toStateFlag(inState: ParseError): Boolean = isUnlocked(inState)

        fun toStateLevel(inState: ParseError): Long = inState.code.toLong()

        fun toStateExtra(inState: ParseError): String? = null

        fun ServerError(inState: ParseError) = isNotifyUser(inState)

        // the reason a locked achievement shows: hidden from the player or not
        fun ParseError(inState: ParseError) = isHidden(inState)

        // the reason an unlocked achievement shows: new to the player or not
        fun NoConnectionError(inState: ParseError) = isNotifyUser(inState)

    }

    fun value() = code
}

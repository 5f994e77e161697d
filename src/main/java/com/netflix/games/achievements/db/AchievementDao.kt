/*
 * Declares the reads and writes on achievement_table as abstract members, most keyed by profile
 * GUID and achievement name, and builds every other operation as a default member on top of them.
 * The merge writes in DefaultImpls take the DAO as an argument and call back into getAchievement,
 * getAchievementsByState, deleteByProfileAndName, insertAll and upsertAll, so each of them reads
 * stored rows first and ends in a single insertAll or upsertAll call.
 */
package com.netflix.games.achievements.db

import kotlinx.coroutines.flow.Flow

/**
 * DAO of achievement_table, implemented by AchievementDaoImpl. The upsert/replace/update bodies
 * live in DefaultImpls, which AchievementDaoImpl runs inside a transaction. The default members
 * below give the DAO the names AchievementDbManager and AchievementDatabase call it by.
 */
interface AchievementDao {
    suspend fun upsertAll(achievements: Array<AchievementEntry>)

    suspend fun insertAll(rows: Array<AchievementEntry>)

    suspend fun replaceAchievements(profileGuid: String, entries: List<AchievementEntry>, stateToDelete: Int)

    suspend fun updateAchievements(profileGuid: String, entries: List<AchievementEntry>, stateToDelete: Int)

    suspend fun incrementNotifyRetryCount(profileGuid: String, name: String, state: Int)

    suspend fun incrementUnlockRetryCount(profileGuid: String, name: String, state: Int)

    suspend fun deleteByProfileAndName(profileGuid: String, name: String): Int

    suspend fun getAllAchievements(profileGuid: String): List<AchievementEntry>

    suspend fun getAchievement(profileGuid: String, name: String): AchievementEntry?

    suspend fun getAchievementsByState(profileGuid: String, state: Int): List<AchievementEntry>

    suspend fun getProfileGuids(): List<String>

    fun observeAchievementsByState(profileGuid: String, state: Int): Flow<List<AchievementEntry>>

    suspend fun getAchievementsForNotification(profileGuid: String, state: Int): List<AchievementEntry>

    suspend fun getAchievementsByStateAsc(profileGuid: String, state: Int): List<AchievementEntry>

    suspend fun hasAchievements(): Boolean

    suspend fun getAchievementsByNames(profileGuid: String, names: List<String>): List<AchievementEntry>

    fun countByStates(profileGuid: String, states: List<Int>): Flow<Int>

    fun observeSortedAchievements(
        profileGuid: String,
        states: List<Int>,
        preferredState: List<Int>,
        secondaryState: List<Int>,
        tertiaryState: List<Int>,
        remoteCreated: List<Int>
    ): Flow<List<AchievementEntry>>

    fun countAchievements(profileGuid: String): Flow<Int>

    /**
     * Counts every row of the profile whatever its state, while unlockedCountFlow counts only rows
     * whose state code is in unlockStates, so together they give figures such as 3 of 10.
     */
    fun totalCountFlow(profileGuid: String): Flow<Int> = countAchievements(profileGuid)

    fun unlockedCountFlow(profileGuid: String): Flow<Int> = countByStates(profileGuid, AchievementState.unlockStates())

    suspend fun isEmpty(): Boolean = !hasAchievements()

    /**
     * The wanted states are turned into their codes, and four fixed state groups (unlock,
     * locked-not-hidden, locked-hidden, all-locked) fill the remaining arguments of
     * observeSortedAchievements in its parameter order.
     */
    fun entriesFlow(profileGuid: String, states: List<AchievementState>): Flow<List<AchievementEntry>> =
        observeSortedAchievements(
            profileGuid,
            states.map { it.code },
            AchievementState.unlockStates(),
            AchievementState.lockedNotHiddenStates(),
            AchievementState.lockedHiddenStates(),
            AchievementState.allLockedStates()
        )

    /**
     * Every AchievementState is asked for, so no row is left out by state and only the profile
     * limits the result.
     */
    fun allEntriesFlow(profileGuid: String): Flow<List<AchievementEntry>> =
        entriesFlow(profileGuid, AchievementState.values().toList())

    suspend fun loadEntries(profileGuid: String): List<AchievementEntry> = getAllAchievements(profileGuid)

    // entries the player can see: all but the hidden ones
    suspend fun loadActiveEntries(profileGuid: String): List<AchievementEntry> =
        getAllAchievements(profileGuid).filter { !AchievementState.isHidden(it.state) }

    /**
     * Unlike DefaultImpls.replaceAchievements, any stored row of the profile, in any state, is
     * deleted when entries hold no entry of that name, and all deletes run before insertAll. Each
     * stored row scans the whole entries list. With an empty entries list every row of the profile
     * is deleted and nothing is inserted.
     */
    suspend fun replaceEntries(profileGuid: String, entries: List<AchievementEntry>) {
        for (entry in getAllAchievements(profileGuid)) {
            if (entries.none { it.name == entry.name }) deleteByProfileAndName(profileGuid, entry.name)
        }
        insertAll(entries.toTypedArray())
    }

    suspend fun findEntries(profileGuid: String): List<AchievementEntry> = getAllAchievements(profileGuid)

    suspend fun insert(vararg entries: AchievementEntry) = insertAll(arrayOf(*entries))

    /**
     * profileGuid is not read; each row is written under the profileGuid it carries.
     */
    suspend fun upsertEntries(profileGuid: String, entries: List<AchievementEntry>) = upsertAll(entries.toTypedArray())

    suspend fun deleteEntry(profileGuid: String, name: String): Int = deleteByProfileAndName(profileGuid, name)

    suspend fun loadProfileEntries(profileGuid: String): List<AchievementEntry> = getAllAchievements(profileGuid)

    /**
     * Only profileGuid and name of each entry are used, with one delete call per entry; an empty
     * call deletes nothing.
     */
    suspend fun delete(vararg entries: AchievementEntry) {
        entries.forEach { deleteByProfileAndName(it.profileGuid, it.name) }
    }

    suspend fun loadProfileGuids(): List<String> = getProfileGuids()

    /**
     * The ids are passed as names to getAchievementsByNames.
     */
    suspend fun findEntriesByIds(profileGuid: String, ids: List<String>): List<AchievementEntry> =
        getAchievementsByNames(profileGuid, ids)

    /**
     * These bodies take the DAO as their first argument and reach the table only through its
     * members.
     */
    object DefaultImpls {
        /**
         * Inserts the entries, keeping for each the state that is further along (the higher code:
         * a local pending unlock or notify is not undone by an older server answer) and the larger
         * retry counts of the stored row.
         */
        @JvmStatic
        suspend fun upsertAll(dao: AchievementDao, achievements: Array<AchievementEntry>) {
            // An entry with no stored row under its profile and name is kept as it is.
            val merged = achievements.map { entry ->
                val stored = dao.getAchievement(entry.profileGuid, entry.name) ?: return@map entry
                // Strictly greater, so on equal codes the incoming state wins. Example: stored
                // code 3 against incoming 1 keeps the stored state and both stored timestamps;
                // stored 1 against incoming 3 takes the new state, and a null incoming timestamp
                // falls back to the stored one. Retry counts take the larger side, so stored 4 and
                // incoming 0 stay 4.
                val keepStored = stored.state.code > entry.state.code
                entry.copy(
                    state = if (keepStored) stored.state else entry.state,
                    unlockTimestamp = if (keepStored) stored.unlockTimestamp else entry.unlockTimestamp ?: stored.unlockTimestamp,
                    notificationTimestamp = if (keepStored) stored.notificationTimestamp else entry.notificationTimestamp ?: stored.notificationTimestamp,
                    unlockRetryCount = maxOf(entry.unlockRetryCount, stored.unlockRetryCount),
                    notifyRetryCount = maxOf(entry.notifyRetryCount, stored.notifyRetryCount)
                )
            }
            // Every entry, merged or not, is written in one insertAll call; an empty array still
            // makes the call.
            dao.insertAll(merged.toTypedArray())
        }

        /** Deletes the profile's rows in stateToDelete that the new entries do not name, then inserts the entries. */
        @JvmStatic
        suspend fun replaceAchievements(dao: AchievementDao, profileGuid: String, entries: List<AchievementEntry>, stateToDelete: Int) {
            // Deleting first means a name in entries is never removed by the cleanup; the rows are
            // then written with insertAll, without the merge that upsertAll does.
            deleteMissing(dao, profileGuid, entries, stateToDelete)
            dao.insertAll(entries.toTypedArray())
        }

        /** As replaceAchievements, but the entries are merged into the stored rows (upsertAll). */
        @JvmStatic
        suspend fun updateAchievements(dao: AchievementDao, profileGuid: String, entries: List<AchievementEntry>, stateToDelete: Int) {
            deleteMissing(dao, profileGuid, entries, stateToDelete)
            // Going through upsertAll keeps stored states that are further along and the larger
            // retry counts for the names that survive the cleanup.
            dao.upsertAll(entries.toTypedArray())
        }

        private suspend fun deleteMissing(dao: AchievementDao, profileGuid: String, entries: List<AchievementEntry>, stateToDelete: Int) {
            // A set makes each membership check constant time, and duplicate names among the
            // entries collapse into one.
            val names = entries.map { it.name }.toSet()
            // Rows in any other state stay even when entries do not name them. Example: stored A
            // and B in stateToDelete and C in another state, with entries naming only A: B is
            // deleted, A and C stay.
            dao.getAchievementsByState(profileGuid, stateToDelete)
                .filter { it.name !in names }
                .forEach { dao.deleteByProfileAndName(profileGuid, it.name) }
        }
    }
}

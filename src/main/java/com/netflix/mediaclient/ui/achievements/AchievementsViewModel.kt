/*
 * Backs the achievements screen with four LiveData streams fed by repository flows: the all,
 * unlocked and locked lists wrapped in AchievementsState, plus the count. fetchAchievements starts
 * the collectors. handleNetworkChange restamps the loaded lists with the offline flag and
 * refetches on reconnecting. navigateTo mirrors a loading flag that stays true from a fetch until
 * the first list emission.
 */
package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.games.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.achievements.uiInfra.api.models.AchievementType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** One list of the achievements screen and whether it is shown while offline. */
data class AchievementsState(val achievements: List<Achievement>, val offline: Boolean)

/**
 * The achievements screen's data: all, unlocked and locked achievements of the current profile
 * and their count, as the repository's flows emit them; navigateTo is true while the first list
 * is loading.
 */
class AchievementsViewModel(private val repo: AchievementsRepo) : ViewModel() {
    private val loading = MutableLiveData(false)
    val navigateTo: LiveData<Boolean> = loading

    private val count = MutableLiveData<AchievementCount>()
    val achievementCount: LiveData<AchievementCount> = count

    private val all = MutableLiveData<AchievementsState>()
    val allAchievements: LiveData<AchievementsState> = all

    private val unlocked = MutableLiveData<AchievementsState>()
    val unlockedAchievements: LiveData<AchievementsState> = unlocked

    private val locked = MutableLiveData<AchievementsState>()
    val lockedAchievements: LiveData<AchievementsState> = locked

    private var offline = false
    private var jobs: List<Job> = emptyList()

    fun fetchAchievements() {
        // Stops the previous fetch's collectors, so two sets of collectors never post into the
        // same LiveData.
        jobs.forEach { it.cancel() }
        // This is set directly, so the call must run on the main thread; the collectors later
        // clear it with postValue.
        loading.value = true
        jobs = listOf(
            collect(repo.ParseError(AchievementFilter(listOf(AchievementType.Unlocked, AchievementType.Locked))), all),
            collect(repo.ParseError(AchievementFilter(listOf(AchievementType.Unlocked))), unlocked),
            collect(repo.ParseError(AchievementFilter(listOf(AchievementType.Locked))), locked),
            viewModelScope.launch { repo.NoConnectionError().collect { count.postValue(it) } }
        )
    }

    fun handleNetworkChange(offline: Boolean) {
        // Repeated reports of the same state do nothing. Because offline starts false, a first
        // report of being online neither restamps nor refetches.
        if (this.offline == offline) return
        this.offline = offline
        // Lists not yet loaded stay null; each loaded list gets a copy carrying the new flag.
        listOf(all, unlocked, locked).forEach { data -> data.value?.let { data.value = it.copy(offline = offline) } }
        if (!offline) fetchAchievements()
    }

    private fun collect(flow: Flow<List<Achievement>>, target: MutableLiveData<AchievementsState>) =
        viewModelScope.launch {
            flow.collect {
                // Each state carries the offline flag as it stands when the flow emits, and an
                // emission from any of the three lists ends loading. postValue may merge emissions
                // that arrive before the main thread runs, so only the last one is delivered.
                target.postValue(AchievementsState(it, offline))
                loading.postValue(false)
            }
        }
}

class AchievementsViewModelFactory(private val repo: AchievementsRepo) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AchievementsViewModel(repo) as T
}

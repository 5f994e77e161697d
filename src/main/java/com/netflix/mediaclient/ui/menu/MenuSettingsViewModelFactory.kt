/*
 * Creates MenuSettingsViewModel for ViewModelProvider, giving each instance a new
 * MenuSettingsRepository and the achievementsRepo held by this factory.
 */
package com.netflix.mediaclient.ui.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo

class MenuSettingsViewModelFactory(
    private val achievementsRepo: AchievementsRepo
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of MenuSettingsViewModel, and any other class
        // throws.
        if (modelClass.isAssignableFrom(MenuSettingsViewModel::class.java)) {

            @Suppress("UNCHECKED_CAST")
            return MenuSettingsViewModel(MenuSettingsRepository(), achievementsRepo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

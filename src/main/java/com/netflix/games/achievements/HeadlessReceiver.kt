/*
 * Turns the two debug broadcast actions into service calls: an unlock that takes the achievement
 * name from the "name" extra, and opening the achievements panel. Each call runs in its own new IO
 * coroutine, because the service methods suspend and onReceive cannot. Outcomes are only written
 * to the log.
 */
package com.netflix.games.achievements

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class HeadlessReceiver(private val service: AchievementServiceImpl) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        when (intent.action) {
            "com.netflixgames.HEADLESS_UNLOCK" -> {
                // Although the variable says id, the value is passed to unlock as the achievement
                // name.
                val achievementId = intent.getStringExtra("name")!!
                CoroutineScope(Dispatchers.IO).launch {
                    Log.v(AchievementServiceImpl.TAG, "debug: trying to unlock $achievementId")
                    val unlocked = service.unlock(achievementId)
                    Log.v(AchievementServiceImpl.TAG, "debug: unlock result ${unlocked.status}, ${unlocked.achievement}")
                }
            }
            "com.netflixgames.HEADLESS_SHOW_PANEL" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    Log.v(AchievementServiceImpl.TAG, "debug: tying to show Achievement Panel")
                    service.showPanel()
                }
            }
        }
    }
}

/*
 * Shows the achievements screen. onCreate puts an AchievementsFragment into the layout's container
 * and passes it the recently unlocked achievement ids from the launch intent. The companion's two
 * start methods build that intent.
 */
package com.netflix.mediaclient.ui.achievements

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.nfgsdk.R

/** Hosts the achievements screen (the panel the game opens, or the settings menu's entry). */
class AchievementsActivity : NetflixActivity() {
    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.AchievementsActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.achievements_activity)
        // This runs only on a first creation. After recreation the fragment manager restores the
        // fragment under its tag, and replacing it again would swap in a fresh instance.
        if (savedInstanceState == null) {
            // This is null when the activity was started through the Activity overload, which puts
            // no extra.
            val recent = intent.getStringArrayListExtra(EXTRA_RECENT_ACHIEVEMENT_IDS)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, AchievementsFragment.newInstance(recent), AchievementsFragment.TAG)
                .commit()
        }
    }

    companion object {
        private const val EXTRA_RECENT_ACHIEVEMENT_IDS = "recent_achievement_ids"

        fun startAchievementsActivity(activity: Activity) {
            activity.startActivity(Intent(activity, AchievementsActivity::class.java))
        }

        /** From a non-activity context (the SDK's panel request): in a new task. */
        fun startAchievementsActivity(context: Context, recentAchievementIds: ArrayList<String>? = null) {
            // A call with only an Activity argument resolves to the overload above instead of this
            // one.
            context.startActivity(
                Intent(context, AchievementsActivity::class.java)
                    .putStringArrayListExtra(EXTRA_RECENT_ACHIEVEMENT_IDS, recentAchievementIds)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

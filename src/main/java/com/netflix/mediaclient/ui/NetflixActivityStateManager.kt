/*
 * Tracks how many Netflix activities are started and, when the last one stops without finishing,
 * remembers which screen it was. A later start of any non-Netflix activity can then relaunch that
 * screen. The relaunch only happens when the launch mode read by onCheckUserAuth is singleTask.
 * That flag defaults to true until the check succeeds. Creating a Netflix activity or finishing
 * one explicitly clears the remembered screen, so it is only used after the app was left in the
 * background.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.SimpleActivityLifecycleCallbacks
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import java.util.concurrent.atomic.AtomicInteger

object NetflixActivityStateManager {
  const val TAG = "netflixActivityState"
  /**
   * Incremented in onNetflixActivityStart and decremented in onNetflixActivityStop;
   * isNetflixUiShown reports true while it is above zero.
   */
  private val activeActivityCount = AtomicInteger(0)
  private var isUserAuthChecked: Boolean = false
  private var singleTaskLaunchMode: Boolean = true
  /**
   * Unknown means there is nothing to restore; onAnyActivityStart checks for it before relaunching
   * anything.
   */
  private var lastNetflixActivityName: NetflixActivityName = NetflixActivityName.Unknown
  /**
   * Captured when the last activity stops and later passed into the SdkErrorActivity bundle if
   * that screen is restored.
   */
  private var expectingCheckAuthOnStart: Boolean = false

  /** The app-level callback: every activity start reaches onAnyActivityStart, the game's after onCheckUserAuth. */
  private val anyActivityCallbacks = object : SimpleActivityLifecycleCallbacks() {
    override fun onActivityStarted(activity: Activity) {
      if (activity !is NetflixActivity) {
        onCheckUserAuth(activity)
      }
      onAnyActivityStart(activity)
    }
  }
  private var callbacksApp: Application? = null

  fun isNetflixUiShown(): Boolean = activeActivityCount.get() > 0

  enum class NetflixActivityName {
    SdkAuthActivity,
    SdkErrorActivity,
    MenuActivity,
    IdentityActivity,
    ProfilesGateActivity,
    ExternalLinkActivity,
    AchievementsActivity,
    Unknown
  }

  fun onCheckUserAuth(activity: Activity) {
    // The launch mode is read only once per process: after a successful read, later calls return
    // immediately.
    if (isUserAuthChecked) {
      return
    }
    try {
      val activityInfo: ActivityInfo = activity.packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA)
      Log.e(TAG, "launchMode=${activityInfo.launchMode}")
      singleTaskLaunchMode = activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
      isUserAuthChecked = true
    } catch (e: PackageManager.NameNotFoundException) {
      Log.e(TAG, e, "onCheckUserAuth")
    }
  }

  fun onNetflixActivityCreate(netflixActivity: NetflixActivity) = with(netflixActivity) {
    Log.e(TAG, "onNetflixActivityCreate $netflixActivityName")
    if (callbacksApp !== application) {
      application.registerActivityLifecycleCallbacks(anyActivityCallbacks)
      callbacksApp = application
    }
    // A freshly created activity means the UI is being rebuilt normally, so any remembered screen
    // is dropped to avoid relaunching it on top.
    lastNetflixActivityName = NetflixActivityName.Unknown
  }

  fun onNetflixActivityExplicitFinish(netflixActivityName: NetflixActivityName) {
    Log.e(TAG, "onNetflixActivityExplicitFinish clearing $netflixActivityName")
    lastNetflixActivityName = NetflixActivityName.Unknown
  }

  fun onNetflixActivityStart(netflixActivity: NetflixActivity) {
    with(netflixActivity) {
      activeActivityCount.getAndIncrement()
      Log.e(TAG, "onNetflixActivityStart $netflixActivityName ${activeActivityCount.get()}")
    }
  }

  fun onNetflixActivityStop(netflixActivity: NetflixActivity) {
    with(netflixActivity) {
      // Read before the decrement. For example, count 1 gives weasActive true, the count drops to
      // 0 and the screen is remembered. A count already at 0 gives false and drops to -1 without
      // remembering anything.
      val weasActive = activeActivityCount.get() > 0
      Log.e(TAG, "onNetflixActivityStop $weasActive $netflixActivityName $isFinishing")
      activeActivityCount.getAndDecrement()
      // A finishing activity is not remembered, because the user left it on purpose rather than by
      // backgrounding the app.
      if (weasActive && activeActivityCount.get() <= 0 && !isFinishing) {
        Log.e(TAG, "onNetflixActivityStop remembering last activity $netflixActivityName")
        lastNetflixActivityName = netflixActivityName
        expectingCheckAuthOnStart = isExpectingCheckAuthOnStart()
      }
      Log.e(TAG, "onNetflixActivityStop $netflixActivityName ${activeActivityCount.get()}")
    }
  }

  fun onAnyActivityStart(activity: Activity) {
    Log.e(TAG, "restoreNetflixActivityIfNeeded $activity $singleTaskLaunchMode")
    if (singleTaskLaunchMode) {
      if (activity !is NetflixActivity && lastNetflixActivityName != NetflixActivityName.Unknown) {
        Log.e(TAG, "restoreNetflixActivityIfNeeded will restore $lastNetflixActivityName")
        // The field is cleared before the launch, so each remembered screen is restored at most
        // once.
        val lastName = lastNetflixActivityName
        lastNetflixActivityName = NetflixActivityName.Unknown
        when (lastName) {
          NetflixActivityName.SdkAuthActivity -> {
            Log.e(TAG, "restoreNetflixActivityIfNeeded starting SdkAuthActivity")
            SdkAuthActivity.startSdkAuthActivity(activity)
          }
          NetflixActivityName.MenuActivity -> {
            Log.e(TAG, "restoreNetflixActivityIfNeeded starting NetflixMenuSettingsActivity")
            MenuActivity.startMenuSettingsActivity(activity)
          }
          // IdentityActivity is restored as the profiles gate rather than as its own screen.
          NetflixActivityName.IdentityActivity -> {
            Log.e(TAG, "restoreNetflixActivityIfNeeded starting ProfilesGateActivity")
            ProfilesGateActivity.startProfilesGatesActivity(activity)
          }
          NetflixActivityName.ProfilesGateActivity -> {
            Log.e(TAG, "restoreNetflixActivityIfNeeded starting ProfilesGateActivity")
            ProfilesGateActivity.startProfilesGatesActivity(activity)
          }
          NetflixActivityName.SdkErrorActivity -> {
            Log.e(TAG, "restoreNetflixActivityIfNeeded starting SdkErrorActivity")
            SdkErrorActivity.startSdkErrorActivity(activity, NetflixActivity.setShouldCheckAuthOnStart(Bundle(), expectingCheckAuthOnStart))
          }
          else -> Log.e(TAG, "restoreNetflixActivityIfNeeded couldn't restore unknown activity.")
        }
      } else {
        Log.e(TAG, "restoreNetflixActivityIfNeeded not starting anything.")
      }
    }
  }
}

/*
 * Base activity that reports creation, start, stop and explicit finish to
 * NetflixActivityStateManager and keeps UiVisibilityManager's count of started SDK activities. It
 * also carries an intent flag that asks the screen to check authentication when it starts.
 */
package com.netflix.mediaclient.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the SDK's activities: reports their lifecycle to NetflixActivityStateManager (restore
 * after background) and UiVisibilityManager (SDK UI shown/hidden).
 */
abstract class NetflixActivity : AppCompatActivity() {
    abstract val netflixActivityName: NetflixActivityStateManager.NetflixActivityName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetflixActivityStateManager.onNetflixActivityCreate(this)
    }

    override fun onStart() {
        super.onStart()
        NetflixActivityStateManager.onNetflixActivityStart(this)
        // Each onStart increments and the matching onStop decrements, so the count stays balanced
        // only if subclasses call super in both.
        UiVisibilityManager.incrementActivityCounter()
    }

    override fun onStop() {
        NetflixActivityStateManager.onNetflixActivityStop(this)
        UiVisibilityManager.decrementActivityCounter()
        super.onStop()
    }

    override fun finish() {
        NetflixActivityStateManager.onNetflixActivityExplicitFinish(netflixActivityName)
        super.finish()
    }

    /**
     * A missing intent or a missing extra both read as false.
     */
    fun isExpectingCheckAuthOnStart(): Boolean = intent?.getBooleanExtra(EXTRA_CHECK_AUTH_ON_START, false) ?: false

    companion object {
        private const val EXTRA_CHECK_AUTH_ON_START = "check_auth_on_start"

        /**
         * Writes the flag into the given bundle and returns that same bundle; it must reach the
         * launching intent's extras for isExpectingCheckAuthOnStart to see it.
         */
        fun setShouldCheckAuthOnStart(bundle: Bundle, shouldCheck: Boolean): Bundle =
            bundle.apply { putBoolean(EXTRA_CHECK_AUTH_ON_START, shouldCheck) }
    }
}

/*
 * Signs the user agent in or out in response to broadcasts, with no screen involved. Each
 * broadcast builds a fresh HeadlessLoginCallback around the same user agent and hands it to
 * loginUser or logoutUser, so all completion handling happens in that callback.
 */
package com.netflix.mediaclient.service.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class HeadlessAuthReceiver(private val userAgent: UserAgentImpl) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val callback = HeadlessLoginCallback(userAgent)

        // Broadcasts with any other action, or no action, do nothing.
        when (intent.action) {
            "com.netflixgames.HEADLESS_LOGIN" -> {
                // If the "email" or "password" extra is absent, the !! below throws
                // NullPointerException inside onReceive and no login is started.
                val username = intent.getStringExtra("email")
                val password = intent.getStringExtra("password")

                userAgent.loginUser(LoginParams(
                    username!!,
                    password!!,
                    null,
                    null,
                    false,
                    0,
                    null,
                    null,
                    AuthFailureError.SIZE_64
                ), callback)
            }

            "com.netflixgames.HEADLESS_LOGOUT" -> {
                userAgent.logoutUser(callback)
            }
        }
    }
}

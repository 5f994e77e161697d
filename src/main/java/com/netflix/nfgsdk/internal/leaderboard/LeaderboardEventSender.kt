package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

/**
 * The leaderboard client's user listener: leaderboard answers belong to the current player, so it
 * logs the sign-ins, sign-outs and profile changes the requests that follow are made under.
 */
class LeaderboardEventSender : UserStatusListener {
    override fun onLogin() {
        Log.d(TAG, "onLogin")
    }

    override fun onLogout(reason: UserAgent.LogoutReason?) {
        Log.d(TAG, "onLogout $reason")
    }

    override fun onProfileChange(profileChangedWithNewSession: Boolean) {
        Log.d(TAG, "onProfileChange $profileChangedWithNewSession")
    }

    private companion object {
        const val TAG = "nf_leaderboard"
    }
}

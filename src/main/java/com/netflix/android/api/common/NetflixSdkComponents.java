/*
 * Groups the feature APIs a game calls behind seven getters. It also has one method that registers
 * a handler for the SDK's lifecycle events.
 */
package com.netflix.android.api.common;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.leaderboard.Leaderboards;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.stats.Stats;
import com.netflix.games.achievements.Achievements;

/**
 * The game's entry to the SDK: the SDK object, each feature component and event registration.
 */
public interface NetflixSdkComponents {
    Achievements getAchievements();

    CloudSave getCloudSave();

    Leaderboards getLeaderboards();

    NetflixMessaging getNetflixMessaging();

    NetflixPlayerIdentity getNetflixPlayerIdentity();

    NetflixSdk getNetflixSdk();

    Stats getStats();

    /**
     * The handler is told when Netflix UI shows or hides, and gets a NetflixSdkState with current
     * and previous profiles on each user-state change.
     */
    void registerEventReceiver(NetflixSdkEventHandler handler);
}

package com.netflix.msl.client.error;

import androidx.annotation.Nullable;

/**
 * What the game session tracker reports: gameplay start, stop, heartbeat and a profile change,
 * and the id of the current gameplay session. AuthFailureError implements it.
 */
public interface GameSessionEvents {

    void reportGameStart();

    void reportGameStop();

    void reportHeartbeat();

    void reportProfileChange(String reason);

    @Nullable
    String getSessionId();
}

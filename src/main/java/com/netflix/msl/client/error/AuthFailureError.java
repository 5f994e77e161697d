/*
 * Tracks one gameplay session's play time and sends start, stop and heartbeat events to
 * Logger.INSTANCE under one events path; it also maps an MSL error to a matching error report.
 * startSession, stop and sendHeartbeat share startTimeMillis and accumulatedDuration. The running
 * duration is always accumulatedDuration plus, while startTimeMillis is above zero, the clock
 * value from com.netflix.mediaclient.service.user.JSONException.AuthFailureError() minus
 * startTimeMillis. Every event carries the id from session.AuthFailureError(), which may be null.
 */
package com.netflix.msl.client.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.GameHeartbeat;
import com.netflix.cl.model.event.discrete.game.GameplayStart;
import com.netflix.cl.model.event.discrete.game.GameplayStop;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.msl.client.values;

import org.jetbrains.annotations.NotNull;

public final class AuthFailureError implements GameSessionEvents {

    @NotNull
    private final String LOG_TAG = "nf_game_play";
    @NotNull
    private final String EVENTS_PATH = "games/lifecycleevents";
    @NotNull
    private final values session = new values();
    /**
     * Zero means no interval is running; a positive value is the clock reading taken in
     * startSession.
     */
    private long startTimeMillis;
    /**
     * Play time closed out by earlier stop calls; it survives stop and is cleared by resetSession,
     * or by startSession when StringUtils.JSONException returns false.
     */
    private long accumulatedDuration;

    /**
     * Creates the error report matching the given MSL error.
     * @param requestError MSL error
     * @param entry client context passed on to the report
     * @return the report, or null if none matches the error
     */
    @Nullable
    public static NetworkError create(@NonNull final com.netflix.msl.e.JSONException requestError, @NonNull final com.netflix.msl.client.NoConnectionError entry) {
        requestError.NoConnectionError();
        requestError.ServerError();
        requestError.AuthFailureError();
        requestError.AuthFailureError().AuthFailureError();
        // The report type is chosen by comparing the error's NoConnectionError() code with each
        // report class's constant; for example, 204055 (JSONException.ERROR_CODE) yields a
        // JSONException report, and an unmatched code yields null.
        if (requestError.NoConnectionError() == Request$ResourceLocationType.ParseError) {
            return new Request$ResourceLocationType(requestError, entry);
        } else if (requestError.NoConnectionError() == NoConnectionError.JSONException) {
            return new NoConnectionError(requestError, entry);
        } else if (requestError.NoConnectionError() == JSONException.ERROR_CODE) {
            return new JSONException(requestError, entry);
        } else {
            return null;
        }
    }

    /**
     * Both counters are zeroed, so a heartbeat after a reset with no new start computes a duration
     * of 0 and is skipped.
     */
    public final void resetSession(final String reason) {
        Log.NetworkError(LOG_TAG, "resetting session: " + reason);
        startTimeMillis = 0;
        accumulatedDuration = 0;
        session.NoConnectionError();
    }

    public final @org.jetbrains.annotations.Nullable String getSessionId() {
        return session.AuthFailureError();
    }

    public final void stop() {
        // The id is read before session.ParseError() so that the stop event carries the id the
        // session had while playing.
        final String sessionId = session.AuthFailureError();
        Log.NetworkError(LOG_TAG, "stop -  sessionId: " + sessionId + ", duration: " + (accumulatedDuration + (startTimeMillis > 0 ? (com.netflix.mediaclient.service.user.JSONException.AuthFailureError() - startTimeMillis) : 0)));
        session.ParseError();
        // Example: with accumulatedDuration 5000, startTimeMillis 1000 and a clock reading of
        // 4000, the reported duration is 5000 + 3000 = 8000.
        final Long duration = accumulatedDuration + (startTimeMillis > 0 ? (com.netflix.mediaclient.service.user.JSONException.AuthFailureError() - startTimeMillis) : 0);
        final GameplayStop gameplayStop = new GameplayStop(duration, sessionId);
        Logger.INSTANCE.logPriorityEvent(gameplayStop, EVENTS_PATH);
        // The open interval is folded into accumulatedDuration and startTimeMillis is zeroed, so a
        // second stop without a start adds nothing and reports the same total.
        accumulatedDuration += (startTimeMillis > 0 ? (com.netflix.mediaclient.service.user.JSONException.AuthFailureError() - startTimeMillis) : 0);
        startTimeMillis = 0;
    }

    public final void startSession() {
        final String previousSessionId = session.AuthFailureError();
        session.NetworkError();
        // startTimeMillis becomes positive here, which makes every later duration include the time
        // since this call.
        startTimeMillis = com.netflix.mediaclient.service.user.JSONException.AuthFailureError();
        final String sessionId = session.AuthFailureError();
        // accumulatedDuration is kept only when StringUtils.JSONException returns true for the two id
        // reads; otherwise play time from before this start is dropped.
        if (!StringUtils.JSONException(previousSessionId, sessionId)) {
            accumulatedDuration = 0;
        }
        final GameplayStart gameplayStart = new GameplayStart(sessionId);
        Logger.INSTANCE.logPriorityEvent(gameplayStart, EVENTS_PATH);
        Log.NetworkError(LOG_TAG, "start - sessionId: " + sessionId + ", duration: " + (accumulatedDuration + (startTimeMillis > 0 ? (com.netflix.mediaclient.service.user.JSONException.AuthFailureError() - startTimeMillis) : 0)));
    }

    public final void sendHeartbeat() {
        final long duration = accumulatedDuration + (startTimeMillis > 0 ? (com.netflix.mediaclient.service.user.JSONException.AuthFailureError() - startTimeMillis) : 0);
        final String sessionId = session.AuthFailureError();
        // A heartbeat is sent only with a positive duration and a non-null id; otherwise only the
        // skip line is logged.
        if (duration > 0 && sessionId != null) {
            final GameHeartbeat gameHeartbeat = new GameHeartbeat(duration, sessionId);
            Logger.INSTANCE.logPriorityEvent(gameHeartbeat, EVENTS_PATH);
            Log.NetworkError(LOG_TAG, "heartbeat - sessionId: " + sessionId + ", duration: " + duration);
        } else {
            Log.NetworkError(LOG_TAG, "heartbeat - skip - sessionId: " + sessionId + ", duration: " + duration);
        }
    }

    @Override
    public void reportGameStart() {
        startSession();
    }

    @Override
    public void reportGameStop() {
        stop();
    }

    @Override
    public void reportHeartbeat() {
        sendHeartbeat();
    }

    @Override
    public void reportProfileChange(String reason) {
        resetSession(reason);
    }
}

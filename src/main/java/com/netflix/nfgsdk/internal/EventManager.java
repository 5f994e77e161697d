/*
 * Fans out UI visibility and user state events to a concurrent set of registered handlers. Around
 * those events it also opens and closes a Logger session, and it logs a PlayerStateEvent on each
 * user state change. The constructor waits for the NetworkError agent to report ready. Only then
 * is the agent stored in session and added as a handler, the background listener attached, and the
 * UI visibility listener registered. The shared state is session and sessionId, which the
 * listeners and event methods read.
 */
package com.netflix.nfgsdk.internal;

import androidx.annotation.NonNull;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixProfile;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.cl.Logger;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.ParseError;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.UiVisibilityManager;
import com.netflix.mediaclient.util.MainThreadUtils;
import com.netflix.nfgsdk.internal.g.NetworkError;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Delivers events to all components in the SDK that implement {@link NetflixSdkEventHandler}.
 */
public final class EventManager implements NetflixSdkEventHandler {
    /**
     * Pool of handlers that will be invoked when an event is delivered.
     */
    private final Set<NetflixSdkEventHandler> handlers = ConcurrentHashMap.newKeySet();

    /**
     * Session ID that we get from Logger, to close the Session when it ends.
     */
    private Long sessionId = null;

    /**
     * Routes UiVisibilityManager callbacks into onUiVisibilityChange; it is registered only from
     * the agent-ready callback, so no visibility change reaches this class through it before then.
     */
    private final UiVisibilityManager.UiVisibilityListener uiVisibilityListener = visible -> onUiVisibilityChange(visible);

    /**
     * Null until the agent-ready callback runs, and reset to null by onFailed, so every reader
     * copies it into a local and null-checks before use.
     */
    private NetworkError session;

    /**
     * Passes both ParseError.NoConnectionError callbacks on to the session agent; while session is
     * null they do nothing except, in one case, log that it is missing.
     */
    private final ParseError.NoConnectionError backgroundListener = new ParseError.NoConnectionError() {
        @Override
        public void NetworkError(ParseError backgroundEvent) {
            // Reading the field once means the null check and the call act on the same reference
            // even if session is reassigned in between.
            NetworkError s = session;
            if (s != null) {
                s.ServerError();
            }
        }

        @Override
        public void NoConnectionError(ParseError backgroundEvent) {
            Log.NetworkError("nf_eventMgr", "onBackground:: received");
            NetworkError s = session;
            if (s != null) {
                Log.NetworkError("nf_eventMgr", "onBackground:: received and passed to session!");
                s.Request$ResourceLocationType();

            } else {
                Log.JSONException("nf_eventMgr", "onBackground:: received, session missing!");
            }
        }
    };

    /**
     * Nothing is wired to netflixPlatform or UiVisibilityManager here; all registration is
     * deferred until the NetworkError agent becomes ready.
     */
    public EventManager(NetflixPlatform netflixPlatform) {
        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(NetworkError.class, new AgentReadyListener() {
            @Override
            public void onReady(Agent readyAgent) {
                EventManager.this.session = (NetworkError) readyAgent;
                // The agent is itself a handler, so it receives every event this class fans out.
                EventManager.this.addHandler(session);
                // Attached only after session is assigned, so the background callbacks find the
                // agent instead of a null session.
                netflixPlatform.NetworkError().NoConnectionError().AuthFailureError(backgroundListener);
                UiVisibilityManager.INSTANCE.registerUiVisibilityChangeListener(uiVisibilityListener);
            }

            @Override
            public void onFailed() {
                // With session null, the background listener and onUserStateChange skip the agent
                // entirely.
                EventManager.this.session = null;
            }
        });
    }

    private void onUiVisibilityChange(boolean visible) {
        Log.NoConnectionError("nf_eventMgr", "onNetflixUiVisibilityChange %b", visible);
        if (visible) {
            onNetflixUiVisible();
        } else {
            onNetflixUiHidden();
        }
    }

    /**
     * Adds an event handler that will be invoked when a lifecycle event happens.
     *
     * @param handler {@link NetflixSdkEventHandler} implementation.
     */
    public final void addHandler(NetflixSdkEventHandler handler) {
        // The concurrent key set lets handlers be added while another thread iterates, and adding
        // the same handler twice leaves one entry.
        handlers.add(handler);
    }

    @Override
    public final void onNetflixUiHidden() {
        MainThreadUtils.NetworkError();
        Log.NetworkError("nf_eventMgr", "sending onNetflixUiHidden."); //NON-NLS
        // Ends the session opened by onNetflixUiVisible and clears the id so a repeated hide does
        // not end it again; a hide with no earlier visible event skips this.
        if (sessionId != null) {
            Logger.INSTANCE.endSession(sessionId);
            sessionId = null;
        }
        for (NetflixSdkEventHandler h : handlers) {
            h.onNetflixUiHidden();
        }
    }

    @Override
    public final void onNetflixUiVisible() {
        MainThreadUtils.NetworkError();
        Log.NetworkError("nf_eventMgr", "sending onNetflixUiVisible."); //NON-NLS
        // The returned id is kept so the next onNetflixUiHidden can end this session.
        sessionId = Logger.INSTANCE.startSession(
            new NavigationLevel(AppView.ngdpUi, null)
        );
        for (NetflixSdkEventHandler h : handlers) {
            h.onNetflixUiVisible();
        }
    }

    @Override
    public final void onUserStateChange(@NonNull NetflixSdkState stateWrapper) {
        MainThreadUtils.NetworkError();
        Log.NetworkError("nf_eventMgr", "sending onUserStateChange."); //NON-NLS
        // The local sessionId shadows the field; it holds the agent's send() result, or null when
        // no agent is ready.
        final NetworkError s = session;
        String sessionId = null;
        if (s != null) {
            sessionId = s.send();
        }
        // Either profile may be null, giving a null id in the event; a first sign-in with no
        // previous profile yields previousPlayerId null.
        NetflixProfile profile = stateWrapper.currentProfile;
        String playerId = profile != null?profile.playerId:null;
        profile = stateWrapper.previousProfile;
        String previousPlayerId = profile != null?profile.playerId:null;

        Logger.INSTANCE.logEvent(
                new PlayerStateEvent(
                        playerId,
                        previousPlayerId,
                        sessionId
                )
        );

        // Handlers are notified only after the PlayerStateEvent has been logged.
        for (NetflixSdkEventHandler h : handlers) {
            h.onUserStateChange(stateWrapper);
        }
    }
}

/*
 * Adapts the user agent to the GameUserManager interface: each operation forwards to the UserAgent
 * and relays the result to a GameUserManager.JSONException callback. TimeoutError must run first,
 * because it fetches the UserAgent that every other method dereferences; calling any of them
 * earlier throws a NullPointerException. NetworkError(callback) wraps the callback in a
 * UserStatusListener and keeps the wrapper in a map keyed by that callback, so
 * JSONException(callback) can later find and detach the same wrapper. On the asynchronous paths
 * whose callback parameter is nullable, a null callback lets the operation run while its result is
 * dropped.
 */
package com.netflix.mediaclient.service.user;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Request extends com.netflix.mediaclient.service.ParseError implements GameUserManager {
    /**
     * Maps each caller callback to the UserStatusListener wrapper built for it; the user agent
     * holds the wrapper, not the callback, so detaching needs this lookup.
     */
    private final Map<GameUserManager.JSONException, UserStatusListener> listeners;
    /**
     * Set to gameUserManager in the constructor and returned by NoConnectionError().
     */
    private String managerName;
    /**
     * Null until TimeoutError assigns it.
     */
    private UserAgent userAgent;

    public Request(@NonNull PlatformClientContext clientContext, @NonNull List<String> _gameModules) {
        super(clientContext, _gameModules);
        this.managerName = "gameUserManager";
        this.listeners = new HashMap();
    }

    @Override
    public final void NetworkError(final GameUserManager.JSONException callback) {
        // The GUID and profile name are read from the user agent when each event fires, not when
        // the listener is registered.
        UserStatusListener listener = new UserStatusListener() {
            @Override
            public final void onLogin() {
                UserProfile currentProfile = Request.this.userAgent.getCurrentProfile();
                // Profile name is null when the agent has no current profile; the GUID is passed
                // on as the agent returns it.
                callback.onLoginComplete(com.netflix.mediaclient.android.app.NoConnectionError.ParseError, Request.this.userAgent.getCurrentProfileGuid(), currentProfile != null ? currentProfile.getProfileName() : null);
            }

            @Override
            public final void onLogout(UserAgent.LogoutReason reason) {
                // The logout reason enum reaches the callback as its constant name, via name().
                callback.onLogoutComplete(com.netflix.mediaclient.android.app.NoConnectionError.ParseError, reason.name());
            }

            @Override
            public final void onProfileChange(boolean profileChangedWithNewSession) {
                // Profile changes without a new session are dropped, and the fourth argument is
                // always null on this path.
                if (profileChangedWithNewSession) {
                    UserProfile currentProfile = Request.this.userAgent.getCurrentProfile();
                    callback.onProfileChangeComplete(com.netflix.mediaclient.android.app.NoConnectionError.ParseError, Request.this.userAgent.getCurrentProfileGuid(), currentProfile != null ? currentProfile.getProfileName() : null, null);
                }
            }
        };
        // Stored before registration so that a later JSONException(callback) can find this exact
        // wrapper.
        this.listeners.put(callback, listener);
        this.userAgent.addListener(listener);
    }

    // looks up the services this manager needs, then reports its status
    @Override
    public final void TimeoutError() {
        this.userAgent = a_().NoConnectionError(UserAgent.class);
        a_().NoConnectionError((Class) com.netflix.mediaclient.e.ServerError.ParseError(Color.argb(0, 0, 0, 0) + 265, (char) (KeyEvent.keyCodeFromString("") + 53613), (ViewConfiguration.getTapTimeout() >> 16) + 47));
        // Passes the success status constant to the inherited NoConnectionError method, only after
        // both lookups have run.
        NoConnectionError(com.netflix.mediaclient.android.app.NoConnectionError.ParseError);
    }

    @Override
    public final void ParseError(@NonNull final LoginParams params, final GameUserManager.JSONException callback) {
        // Only the login completion is overridden on the adapter, and status, GUID and name pass
        // through unchanged; this callback is not null-checked, unlike the other asynchronous
        // paths.
        this.userAgent.loginUser(params, new NetworkError() {
            @Override
            public final void onLoginComplete(Status status, String profileGuid, String profileName) {
                callback.onLoginComplete(status, profileGuid, profileName);
            }
        });
    }

    @Override
    public final void JSONException(GameUserManager.JSONException callback) {
        // A callback that was never registered yields null, and then nothing is removed.
        UserStatusListener listener = this.listeners.remove(callback);
        if (listener != null) {
            this.userAgent.removeListener(listener);
        }
    }

    @Override
    @Nullable
    public final UserProfile[] Request$ResourceLocationType() {
        // May be null, as the annotation allows; the array comes straight from the user agent.
        return this.userAgent.getAllProfiles();
    }

    @Override
    public final UserProfile ServerError() {
        return this.userAgent.getCurrentProfile();
    }

    @Override
    public final void AuthFailureError(@Nullable final GameUserManager.JSONException callback) {
        Log.AuthFailureError("nf_gameUserMgr", "refreshProfiles");
        this.userAgent.refreshProfiles(new RefreshAccountWorkflow.RefreshAccountCallback() {
            @Override
            public final void onAccountRefreshed(@Nullable com.netflix.mediaclient.service.webclient.model.leafs.NetworkError networkError, @NonNull Status status) {
                // The account data argument is ignored; only the refresh status reaches the
                // callback.
                GameUserManager.JSONException resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onRefreshProfilesComplete(status);
                }
            }
        });
    }

    @Override
    public final void ParseError(@Nullable final GameUserManager.JSONException callback) {
        this.userAgent.getNgpLoginConfiguration(new UserAgent.NgpLoginConfigCallback() {
            @Override
            public final void onLoginConfigSuccess(@NonNull NgpLoginConfigurationQuery.Data data) {
                GameUserManager.JSONException resultCallback = callback;
                if (resultCallback != null) {
                    // Success relays the query data with the success status, while failure relays
                    // the agent's status with null data, so receivers must check the status before
                    // reading the data.
                    resultCallback.onLoginConfigResponse(com.netflix.mediaclient.android.app.NoConnectionError.ParseError, data);
                }
            }

            @Override
            public final void onLoginConfigFail(@NonNull Status status) {
                GameUserManager.JSONException resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onLoginConfigResponse(status, null);
                }
            }
        });
    }

    @Override
    public final void NetworkError(@Nullable String profileGuid, @Nullable String userIdToken, @Nullable final GameUserManager.JSONException callback) {
        Log.NoConnectionError("nf_gameUserMgr", "selectProfile sending saveGameStateRequest %s", profileGuid);
        // Both the GUID and the token may be null and are passed on as given; the result relays
        // all four values, including the extra field, unchanged.
        this.userAgent.selectProfile(profileGuid, userIdToken, new NetworkError() {
            @Override
            public final void onProfileChangeComplete(Status status, String newProfileGuid, String profileName, @Nullable String extra) {
                GameUserManager.JSONException resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onProfileChangeComplete(status, newProfileGuid, profileName, extra);
                }
            }
        });
    }

    @Override
    @NonNull
    public final String NoConnectionError() {
        return this.managerName;
    }

    @Override
    public final void NoConnectionError(@Nullable final GameUserManager.JSONException callback) {
        Log.AuthFailureError("nf_gameUserMgr", "forceLogoutUser sending saveGameStateRequest");
        // The status and reason string from the user agent are relayed unchanged.
        this.userAgent.logoutUser(new NetworkError() {
            @Override
            public final void onLogoutComplete(Status status, String reason) {
                GameUserManager.JSONException resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onLogoutComplete(status, reason);
                }
            }
        });
    }
}

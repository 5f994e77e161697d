package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery;

/** The "gameUserManager" agent: the account operations the game and the SDK screens call. */
public interface GameUserManager extends Agent {
    /** Adds a listener told of login, logout and profile changes. */
    void NetworkError(JSONException callback);

    /** Removes a listener added with NetworkError(callback). */
    void JSONException(JSONException callback);

    /** Password sign-in. */
    void ParseError(LoginParams params, JSONException callback);

    /** All profiles of the account, or null. */
    UserProfile[] Request$ResourceLocationType();

    /** The current profile, or null. */
    UserProfile ServerError();

    /** Refreshes the profile list. */
    void AuthFailureError(JSONException callback);

    /** Fetches the login configuration. */
    void ParseError(JSONException callback);

    /** Selects a profile; pin is needed for a PIN-locked profile. */
    void NetworkError(String profileGuid, String pin, JSONException callback);

    /** Logs the user out. */
    void NoConnectionError(JSONException callback);

    interface JSONException {
        void onLoginComplete(Status status, String profileGuid, String profileName);

        void onLogoutComplete(Status status, String reason);

        void onProfileChangeComplete(Status status, String profileGuid, String profileName, String extra);

        void onRefreshProfilesComplete(Status status);

        void onLoginConfigResponse(Status status, NgpLoginConfigurationQuery.Data data);
    }

    /** JSONException with empty bodies. */
    abstract class AuthFailureError implements JSONException {
        @Override
        public void onLoginComplete(Status status, String profileGuid, String profileName) {
        }

        @Override
        public void onLogoutComplete(Status status, String reason) {
        }

        @Override
        public void onProfileChangeComplete(Status status, String profileGuid, String profileName, String extra) {
        }

        @Override
        public void onRefreshProfilesComplete(Status status) {
        }

        @Override
        public void onLoginConfigResponse(Status status, NgpLoginConfigurationQuery.Data data) {
        }
    }
}

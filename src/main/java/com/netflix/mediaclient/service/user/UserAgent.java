/*
 * Declares the user agent contract: sign-in, profile selection and refresh, several logout paths,
 * and queries of login state, profiles, language and MSL credentials. Asynchronous requests report
 * through callbacks: UserAgentCallback for login, logout and profile changes, and dedicated
 * interfaces for the login configuration and the shared-logout check. UserStatusListener instances
 * added with addListener are told of changes. LogoutReason names why a logout happened and
 * UserState gives the sign-in state.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery;

/**
 * The "user" agent: sign-in, profiles, logout and the state queries the SDK asks of the account.
 */
public interface UserAgent extends Agent {
    boolean oneTimeDeleteUserData();

    void addListener(UserStatusListener listener);

    void removeListener(UserStatusListener listener);

    String getCurrentAppLanguage();

    UserProfile[] getAllProfiles();

    String getCurrentPlayerId();

    UserProfile getCurrentProfile();

    String getCurrentProfileGuid();

    MSLUserCredentialRegistry getMSLUserCredentialRegistry();

    MSLUserCredentialRegistry getMSLUserCredentialRegistry(String profileGuid);

    void getNgpLoginConfiguration(NgpLoginConfigCallback callback);

    UserState getUserState();

    boolean isCurrentProfileActivated();

    boolean isUserLoggedIn();

    void loginUser(LoginParams params, UserAgentCallback callback);

    void logoutUser(UserAgentCallback callback);

    void onGamerAccessTokenRenewed(String gamerAccessToken);

    /**
     * The Logger helpers decide the result by comparing the stored shared sign-out time with the
     * locally serviced time, and post it to this callback through a Handler.
     */
    void performSharedLogoutCheck(SharedLogoutCheckCallback callback);

    void refreshProfiles(RefreshAccountWorkflow.RefreshAccountCallback callback);

    void requestMslLogout();

    void requestNgpAccessLogout(LogoutReason reason, UserAgentCallback callback);

    void requestSharedLogout();

    /** Selects a profile; pin is the profile PIN, needed for a PIN-locked profile. */
    void selectProfile(String profileGuid, String pin, UserAgentCallback callback);

    void startSsoFlow();

    enum LogoutReason {
        UserInitiated("user initiated"),
        SharedLogout("shared logout"),
        MSL("msl"),
        /** The game access check denied the player (requestNgpAccessLogout). */
        NgpAccess("ngp access");

        /**
         * Fixed per constant, for example MSL carries "msl"; it is the text NoConnectionError()
         * returns.
         */
        private final String reason;

        LogoutReason(String reason) {
            this.reason = reason;
        }

        /** The reason text sent with the logout debug event. */
        public String NoConnectionError() {
            return reason;
        }
    }

    enum UserState {
        NotSignedIn,
        SignedIn,
        SignedInForceSelectProfile
    }

    interface NgpLoginConfigCallback {
        void onLoginConfigSuccess(NgpLoginConfigurationQuery.Data data);

        void onLoginConfigFail(Status status);
    }

    interface SharedLogoutCheckCallback {
        /**
         * Boolean is boxed; the Logger helper posts a primitive boolean, so from that path the
         * value is never null.
         */
        void onSharedLogoutCheckDone(Boolean found);
    }
}

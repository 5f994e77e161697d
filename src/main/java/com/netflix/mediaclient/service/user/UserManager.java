/*
 * Holds the signed-in user, the list of profiles and the current profile in memory, alongside the
 * JSON strings kept under USER_DATA_KEY and USERPROFILES_DATA_KEY. restoreFromStorage rebuilds
 * that state from storage and activates the stored active profile only when the MSL client reports
 * its id. persistUser, onUserProfilesLoaded, onUserProfilesUpdated and onProfileDataFetched later
 * replace that state from fresh data. activateProfile is the one place that picks currentProfile
 * out of userProfiles and decides, from its send source, whether profileActivated is set and a
 * logging session is started. getUserState reads currentProfile, profileActivated and three games
 * fields together to tell whether the user must pass through the profile gate.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.session.ProfileGuid;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are neither volatile nor guarded by locks, so any use from more than one thread needs
 * outside coordination.
 */
public class UserManager {
    private static final String TAG = "nf_userAgent_manager";
    /**
     * Key for the active profile id. It is read once in the constructor and passed to
     * clearUserData; this class never writes it.
     */
    private static final String ACTIVE_PROFILE_ID_KEY = "useragent_current_profile_id";
    private static final String USERPROFILES_DATA_KEY = "useragent_userprofiles_data";
    private static final String USER_DATA_KEY = "useragent_user_data";
    /**
     * Used only in clearUserData, where it goes through a different datastore call than the other
     * three keys.
     */
    private static final String USER_STATUS_LOGGEDIN_KEY = "nf_user_status_loggedin";
    /**
     * Lookup key handed to serviceProvider.AuthFailureError to obtain the object cast to the msl
     * NoConnectionError type.
     */
    private static final String MSL_KEY = "msl";

    @NonNull
    private final Context context;

    /**
     * Fixed at construction and never updated. After a profile switch it still holds the id read
     * at startup, and it can then differ from currentProfile.
     */
    private final String activeProfileId;
    @Nullable
    private List<UserProfile> userProfiles;
    @Nullable
    private UserProfile currentProfile;
    @Nullable
    private User currentUser;
    @NonNull
    private final PlatformClientContext platformClientContext;
    /**
     * Set true only in activateProfile and cleared only in onLogout. getUserState uses it to let a
     * pin-locked profile count as signed in once it has been activated.
     */
    private boolean profileActivated;

    /**
     * NetworkError is given each newly chosen profile id. AuthFailureError supplies the id that
     * onUserProfilesUpdated matches against, not the id of currentProfile.
     */
    @NonNull
    private final valueOf userIdStore;
    @NonNull
    private final com.netflix.mediaclient.service.JSONException serviceProvider;

    /**
     * Per-profile pin values keyed by profile guid. putProfileValue passes guid and pin to
     * AuthFailureError, and lookupPinLockedProfile reads them back by guid.
     */
    @NonNull
    private final JSONException profileStore;

    /**
     * context must be taken from platformClientContext before userIdStore and profileStore are
     * built from it. activeProfileId is fixed here for the lifetime of the object.
     */
    UserManager(@NonNull final PlatformClientContext platformClientContext,
                @NonNull final Handler handler,
                @NonNull com.netflix.mediaclient.service.JSONException serviceProvider) {
        this.platformClientContext = platformClientContext;
        context = platformClientContext.ParseError();

        this.userIdStore = new valueOf(context, serviceProvider);
        this.serviceProvider = serviceProvider;

        activeProfileId = PreferenceUtils.JSONException(context, ACTIVE_PROFILE_ID_KEY, null);

        profileStore = new JSONException(context);
    }

    @Nullable
    User getCurrentUser() {
        return currentUser;
    }

    @Nullable
    String lookupPinLockedProfile(@NonNull UserProfile profile) {
        // A profile that is not pin locked returns null without touching profileStore. A locked
        // profile returns whatever profileStore holds for its guid.
        if (!profile.isProfilePinLocked()) { return null; }
        return profileStore.ParseError(profile.getProfileGuid());
    }

    /**
     * Clear in memory data on logout request.
     * @param reason why the user is logged out
     */
    void onLogout(UserAgent.LogoutReason reason) {
        Log.AuthFailureError(TAG, "onLogout:: %s", reason);
        // Once currentProfile is null, getUserState reports NotSignedIn until a profile is
        // activated again.
        userIdStore.NoConnectionError();
        currentProfile = null;
        userProfiles = null;
        currentUser = null;
        profileActivated = false;

        // A SharedLogout is not written back to the shared logout store. Every other reason
        // records a blob whose creation and sign-out times are the same current millisecond value,
        // with this app's package name as writer.
        if(reason != UserAgent.LogoutReason.SharedLogout) {
            Log.NetworkError(TAG, "onLogout:: updating shared logout time.");

            NgpStoreApi ngpStoreApi = serviceProvider.AuthFailureError();
            NgpStoreApi.LogoutStoreBlob blob = new NgpStoreApi.LogoutStoreBlob();
            blob.creationTimeInMs = blob.sharedSignOutTime = System.currentTimeMillis();
            blob.writer = context.getPackageName();
            ngpStoreApi.writeLogoutStore(blob);
        } else {
            Log.NetworkError(TAG, "onLogout:: not writing shared logout time");
        }
    }

    boolean isCurrentProfileInMsl() {
        // Returns false without consulting MSL when there is no current profile or the profile has
        // no guid. Otherwise it returns the MSL client's answer for that guid.
        if (currentProfile == null) {
            return false;
        }

        if (currentProfile.getProfileGuid() == null) {
            return false;
        }

        com.netflix.mediaclient.service.msl.NoConnectionError mslClient =
                (com.netflix.mediaclient.service.msl.NoConnectionError) serviceProvider.AuthFailureError(MSL_KEY);

        return mslClient.NetworkError(currentProfile.getProfileGuid());
    }

    /**
     * The three parts are independent. Missing profiles JSON leaves userProfiles unchanged,
     * missing user JSON leaves currentUser unchanged, and activation happens only when MSL
     * recognises activeProfileId.
     */
    void restoreFromStorage() {
        final String profilesJson = PreferenceUtils.JSONException(context, USERPROFILES_DATA_KEY, null);
        Log.AuthFailureError(TAG, "User profiles JSON: %s", profilesJson);
        if (profilesJson != null) {
            userProfiles = Logger.AuthFailureError(profilesJson);
        } else {
            Log.JSONException(TAG, "User profiles JSON not found!");
        }

        final String userJson = PreferenceUtils.JSONException(context, USER_DATA_KEY, null);
        Log.AuthFailureError(TAG, "User JSON: %s", userJson);
        if (userJson != null) {
            if (Log.AuthFailureError()) {
                Log.NetworkError("nf_service_user_agent", "populateUser with json " + userJson);
            }
            User user = null;
            // When StringUtils.AuthFailureError rejects the JSON, currentUser is set to null rather than
            // left as it was.
            if (!StringUtils.AuthFailureError(userJson)) {
                user = new com.netflix.mediaclient.service.webclient.model.leafs.ParseError(userJson);
                if (Log.AuthFailureError()) {
                    Log.NetworkError("nf_service_user_agent", "has user " + user);
                }
            }
            currentUser = user;
        } else {
            Log.JSONException(TAG, "User JSON not found!");
        }

        Log.AuthFailureError(TAG, "Current profile ID: %s, user is logged in.", activeProfileId);

        // If MSL does not know the stored profile id, the method returns before userIdStore is
        // touched. currentProfile and profileActivated are then left unchanged.
        if (!((com.netflix.mediaclient.service.msl.NoConnectionError) serviceProvider.AuthFailureError(MSL_KEY))
                .NetworkError(activeProfileId)) {
            Log.NetworkError(TAG, "User is NOT know to MSL! Do NOT activate profile!");
            return;
        } else {
            Log.NetworkError(TAG, "User is known to MSL, check restrictions....");
        }

        // userIdStore is updated first so that it matches the id activateProfile looks up. With
        // restoreProfile, a pin-locked profile becomes current but is not marked activated.
        userIdStore.NetworkError(activeProfileId);
        activateProfile(activeProfileId, send.restoreProfile);
    }

    void persistUser(User user) {
        // A null user is ignored and the previous currentUser is kept. Otherwise the in-memory
        // user is replaced before user.toString() is stored under the key that restoreFromStorage
        // parses back.
        if(user == null) {
            Log.NoConnectionError(TAG, "new user data is null");
            return;
        }

        currentUser = user;
        Context context = this.context;
        final String userJson = user.toString();
        if (Log.AuthFailureError()) {
            Log.NetworkError("nf_service_user_agent", "persistUser " + userJson);
        }
        PreferenceUtils.ParseError(context, USER_DATA_KEY, userJson);
    }

    public void handleColdStart(boolean coldStart) {
        // Shows the profile gate with currentProfilePinLocked only on a cold start, when the
        // current profile is set and pin locked or Logger.NoConnectionError flags it.
        if(coldStart && currentProfile != null && (currentProfile.isProfilePinLocked() || Logger.NoConnectionError(currentProfile))) {
            Log.NetworkError(TAG, "Application cold start and current profile is pin locked, handle it by starting profile gate, so user can enter pin");
            platformClientContext.valueOf().showProfileGate(ProfileGateReason.currentProfilePinLocked);
        }
    }

    public valueOf getUserIdStore() {
        return userIdStore;
    }

    /**
     * Stores the fetched profile data and activates it as the current profile.
     * @param profileId activated profile id.
     * @param userProfile profile for activated profile id
     */
    void onProfileDataFetched(String profileId, UserProfile userProfile) {
        // userIdStore takes profileId, but the activation at the end looks up the guid of
        // userProfile, not profileId.
        userIdStore.NetworkError(profileId);
        Log.AuthFailureError(TAG, "handleProfileDataFetched:: new profile %s, update...", profileId);
        // saveProfile replaces the list entry with the same guid or appends the profile, so
        // activateProfile below finds it in userProfiles.
        saveProfile(userProfile);

        if (userProfile != null) {
            Log.AuthFailureError(TAG,
                    "handleProfileDataFetched:: set language to %s ",
                    userProfile.getPrimaryLanguage());

            com.netflix.games.ParseError.NoConnectionError(context).JSONException(userProfile.getPrimaryLanguage());
        }

        // Set directly here, then reassigned by activateProfile to the matching list entry, which
        // after saveProfile is this same object.
        currentProfile = userProfile;

        Log.AuthFailureError(TAG, "Set new profile %s", userProfile);
        // switchProfile always marks the profile activated and starts a logging session, whether
        // or not the profile is pin locked.
        activateProfile(userProfile.getProfileGuid() ,send.switchProfile);
    }

    void putProfileValue(@NonNull String guid, @NonNull String pin) {
        profileStore.AuthFailureError(guid, pin);
    }

    void onUserProfilesLoaded(List<UserProfile> profiles) {
        if (profiles == null) {
            Log.NoConnectionError(TAG, "new userProfiles data is null");
            return;
        }
        // Unlike onUserProfilesUpdated, this replaces the list without re-checking the current
        // profile or carrying over its ids. Only the list is handed to Logger.NetworkError.
        userProfiles = profiles;
        Log.AuthFailureError(TAG, "UserId for current profile: %s", userIdStore.AuthFailureError());
        Log.NetworkError(TAG, "New login there is no need to transfer anything.");
        Logger.NetworkError(context, userProfiles);
    }

    /**
     * Updates current profile if it exists in the list, otherwise migrates to primary profile
     * @param profiles user profiles to be updated
     * @param coldStart flag indicating if cold start case
     */
    public void onUserProfilesUpdated(List<UserProfile> profiles, boolean coldStart) {
        if (profiles == null) {
            Log.NoConnectionError(TAG, "new userProfiles data is null");
            return;
        }

        userProfiles = profiles;

        Log.AuthFailureError(TAG, "UserId for current profile: %s", userIdStore.AuthFailureError());

        // Stays true unless some entry's guid equals the id from userIdStore. Entries with a null
        // guid are skipped.
        boolean removeProfile = true;

        for (UserProfile profile : profiles) {
            if (profile.getProfileGuid() == null) {
                continue;
            }

            if (profile.getProfileGuid().equals(userIdStore.AuthFailureError())) {
                Log.AuthFailureError(TAG,
                        "Current profile found: %s",
                        profile);

                // Values from the previous currentProfile are copied into the fresh entry only
                // where the new data left them null, so a refresh keeps a known logging id, gamer
                // profile id or access token. Example: old loggingId L1 and new loggingId null
                // gives L1; new loggingId L2 gives L2.
                String loggingId = null;
                String gamesProfileId = null;
                String gamesAccessToken = null;

                if (currentProfile != null) {
                    gamesProfileId = currentProfile.getGamerProfileId();
                    loggingId = currentProfile.getLoggingId();
                    gamesAccessToken = currentProfile.getGamerAccessToken();
                }

                if (profile.getLoggingId() != null) {
                    Log.AuthFailureError(TAG,
                            "New current profile logging ID: %s",
                            profile.getLoggingId());
                } else {
                    Log.AuthFailureError(TAG,
                            "Saving current profile logging ID: %s",
                            loggingId);

                    profile.setLoggingId(loggingId);
                }

                if (profile.getGamerProfileId() != null) {
                    Log.AuthFailureError(TAG,
                            "New current profile game profile ID: %s",
                            profile.getGamerProfileId());
                } else {
                    Log.AuthFailureError(TAG,
                            "Saving current profile game profile ID: %s",
                            gamesProfileId);

                    profile.setGamerProfileId(gamesProfileId);
                }

                // the token value itself is masked in the log
                if (profile.getGamerAccessToken() != null) {
                    Log.AuthFailureError(TAG,
                            "New current profile game access Token: %s",
                            "***");
                } else {
                    Log.AuthFailureError(TAG,
                            "Saving current profile game access Token: %s",
                            gamesAccessToken == null ? null : "***");

                    profile.setGamerAccessToken(gamesAccessToken);
                }

                // currentProfile now points into the new list. The break stops at the first
                // matching guid.
                currentProfile = profile;

                removeProfile = false;

                break;
            }
        }

        // The current profile is not in the new list. With no user, the login UI is shown.
        // Otherwise the user's own guid becomes the profile id and is activated with
        // currentProfileDeleted, which marks it activated even if pin locked, and then the profile
        // gate lets the user choose.
        if (removeProfile) {
            if(currentUser == null) {
                Log.JSONException(TAG, "User not found.");
                platformClientContext.valueOf().showLoginPasswordUi();
            } else {
                Log.ParseError(TAG,
                        "Current profile is deleted from account: %s",
                        currentProfile);
                Log.AuthFailureError(TAG,
                        "Switch to primary profile as for login: %s",
                        currentUser.getUserGuid());
                userIdStore.NetworkError(currentUser.getUserGuid());
                Log.AuthFailureError(TAG,
                        "After:: MSLUserCredentialRegistry getUserId: %s ",
                        userIdStore.AuthFailureError());
                activateProfile(userIdStore.AuthFailureError(), send.currentProfileDeleted);

                Log.NetworkError(TAG, "Display profile gate, so user can select profile they want");
                platformClientContext.valueOf().showProfileGate(ProfileGateReason.currentProfileDeletedElsewhere);
            }

        }

        // Runs in both branches after the merge above, so the list passed on includes the
        // carried-over ids.
        Logger.NetworkError(context, userProfiles);

        // Same check as handleColdStart. It runs after any switch above, so it sees the final
        // currentProfile.
        if(coldStart && currentProfile != null && (currentProfile.isProfilePinLocked() || Logger.NoConnectionError(currentProfile))) {
            Log.NetworkError(TAG, "Application cold start and current profile is pin locked, handle it by starting profile gate, so user can enter pin");
            platformClientContext.valueOf().showProfileGate(ProfileGateReason.currentProfilePinLocked);
        }
    }

    @Nullable
    UserProfile getCurrentProfile() {
        return currentProfile;
    }

    UserProfile findProfileById(String profileId) {
        UserProfile result = null;
        // Returns null when the list is null, when StringUtils.AuthFailureError rejects profileId, or
        // when nothing matches. Null entries are skipped, and the first guid match wins.
        if (userProfiles != null && !StringUtils.AuthFailureError(profileId)) {
            for (UserProfile userProfile : userProfiles) {
                if (userProfile != null && profileId.equals(userProfile.getProfileGuid())) {
                    result = userProfile;
                    break;
                }
            }
        }
        return result;
    }

    void saveProfile(UserProfile userProfile) {
        // With no list in memory, it first parses the stored JSON when StringUtils.NoConnectionError
        // accepts it, and falls back to an empty list. A save therefore builds on profiles that
        // exist only in storage.
        if (userProfiles == null) {
            final String profilesJson = PreferenceUtils.JSONException(context, USERPROFILES_DATA_KEY, null);
            if (StringUtils.NoConnectionError(profilesJson)) {
                userProfiles = Logger.AuthFailureError(profilesJson);
            }
            if (userProfiles == null) {
                userProfiles = new ArrayList<>();
            }
        }

        // i ends as the index of the first entry whose guid StringUtils.JSONException matches with the
        // new guid; with no match the profile is appended. Example: guids [A, B, C]; saving B
        // gives i = 1 and replaces index 1, while saving D appends at index 3.
        boolean update = false;
        int i = 0;
        for (UserProfile profile : userProfiles) {
            final String listProfileGuid = profile.getProfileGuid();
            final String profileGuid = userProfile.getProfileGuid();
            if (StringUtils.JSONException(listProfileGuid, profileGuid)) {
                update = true;
                break;
            }
            i++;
        }

        if( update ){
            userProfiles.set(i, userProfile);
        } else {
            userProfiles.add(userProfile);
        }

        // The whole list is passed on after every save, not only the changed entry.
        Logger.NetworkError(context, userProfiles);

    }

    /**
     * Updates currently activated profile by searching for profile with profileId in userProfiles
     * @param profileId new current profile id
     * @param activatedSource source of the activation; decides whether the profile is marked as activated
     */
    public void activateProfile(String profileId, send activatedSource) {
        // With no list nothing can match, so currentProfile is cleared while profileActivated is
        // left as it was.
        if (userProfiles == null) {
            currentProfile = null;
            Log.NoConnectionError(TAG, "mListOfUserProfiles is null");
            return;
        }

        for (UserProfile profile : userProfiles) {
            if (profile.getProfileGuid() != null && profile.getProfileGuid().equals(profileId)) {
                Log.AuthFailureError(TAG,
                        "profileActivated:: current user profile set to: %s",
                        profileId);

                currentProfile = profile;

                // switchProfile and currentProfileDeleted always mark activation, and
                // restoreProfile does so only for a profile that is not pin locked. Any other
                // source leaves profileActivated as it was, and nothing here resets it once it is
                // true. Example: a pin-locked profile restored on cold start stays not activated,
                // so getUserState returns SignedInForceSelectProfile.
                if (activatedSource == send.switchProfile
                        || (activatedSource == send.restoreProfile && !profile.isProfilePinLocked())
                        || activatedSource == send.currentProfileDeleted) {

                    Log.AuthFailureError(TAG,
                            "ProfileActivatedSource is %s, mark current profile as activated",
                            activatedSource);

                    profileActivated = true;

                    com.netflix.cl.Logger.INSTANCE
                            .startSession(new ProfileGuid(profileId));
                } else {
                    Log.AuthFailureError(TAG,
                            "%s, keep current profile as NOT activated. Current state: %b",
                            activatedSource.name(),
                            Boolean.valueOf(profileActivated));
                }

                // The primary language is applied on every match, whether or not the profile was
                // marked activated.
                com.netflix.games.ParseError
                        .NoConnectionError(context).JSONException(currentProfile.getPrimaryLanguage());

                // This branch only logs; past this point behaviour is the same for every source.
                if (activatedSource == send.restoreProfile) {
                    Log.NetworkError(TAG, "Re-init existing user on cold start, send check in.");
                    if (currentProfile.isProfilePinLocked()) {
                        Log.NetworkError(TAG, "Re-init existing user on cold start, profile is locked.");
                    } else {
                        Log.NetworkError(TAG, "Re-init existing user on cold start, profile is NOT locked.");
                    }
                } else {
                    Log.NetworkError(TAG, "Login or switch profile, notify others...");
                }

                return;
            }
        }

        // No guid matched, so currentProfile is cleared and getUserState reports NotSignedIn.
        currentProfile = null;
        Log.NoConnectionError(TAG, "Activated ProfileId not found in list of user profiles: ");
    }

    void clearUserData() {
        // Works only on a datastore built from context. The in-memory fields, profileStore and
        // userIdStore are untouched, which leaves clearing those to onLogout. JSONException runs
        // after all four keys are handled.
        final com.netflix.mediaclient.util.Logger datastore = new com.netflix.mediaclient.util.Logger(context);
        datastore.AuthFailureError(USERPROFILES_DATA_KEY);
        datastore.AuthFailureError(USER_DATA_KEY);
        datastore.AuthFailureError(ACTIVE_PROFILE_ID_KEY);
        datastore.NoConnectionError(USER_STATUS_LOGGEDIN_KEY);
        datastore.JSONException();
    }

    @Nullable
    public String getActiveProfileId() {
        return activeProfileId;
    }

    @Nullable
    public List<UserProfile> getUserProfiles() {
        // Returns the live list rather than a copy, so later saveProfile calls change what the
        // caller holds.
        return userProfiles;
    }

    boolean isProfileActivated() {
        return profileActivated;
    }

    @NonNull
    String getPackageName() {
        return context.getPackageName();
    }

    UserAgent.UserState getUserState() {
        // Checked in order. No current profile gives NotSignedIn. A pin-locked profile not yet
        // activated, or any missing gamer profile id, logging id or gamer access token, gives
        // SignedInForceSelectProfile. Only a profile with all three set that passes the pin rule
        // is SignedIn. Example: an unlocked profile with loggingId set but a null token returns
        // SignedInForceSelectProfile.
        if (currentProfile == null) {
            return UserAgent.UserState.NotSignedIn;
        }

        if (currentProfile.isProfilePinLocked() && !profileActivated) {
            return UserAgent.UserState.SignedInForceSelectProfile;
        }

        if (currentProfile.getGamerProfileId() == null
                || currentProfile.getLoggingId() == null
                || currentProfile.getGamerAccessToken() == null) {
            return UserAgent.UserState.SignedInForceSelectProfile;
        } else {
            return UserAgent.UserState.SignedIn;
        }
    }
}

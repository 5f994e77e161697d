/*
 * Base for user flows that finish sign-in by handling fetched account data.
 * handleAccountDataFetched records whether the owner GUID changed since the last stored one, hands
 * account fields to inherited collaborators and checks that a primary profile exists. It then
 * swaps the placeholder TEMP_PROFILE_ID in the MSL credential registry for the primary profile's
 * GUID. The outcome goes through ProfileCallback: onError for a missing profile or an
 * MslException, and onSuccess only after every step has run.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.msl.MslException;

import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

abstract class FlowBase extends ParseError {

    /**
     * Callback to be invoked when handling of fetched account data completes.
     */
    public interface ProfileCallback {
        /**
         * Called on successful completion of flow request.
         */
        void onSuccess();

        /**
         * Called on operating failure.
         *
         * @param status {@link Status} object representing result of the operation.
         */
        void onError(@NonNull Status status);
    }

    /**
     * @param agent    reference to {@link UserAgentImpl} object.
     * @param handler  handler to be used in common requests.
     * @param provider MSL provider passed to the base class.
     */
    FlowBase(@NonNull Handler handler, @NonNull UserAgentImpl agent, @NonNull com.netflix.mediaclient.service.msl.NoConnectionError provider) {
        super(handler, agent, provider);
    }

    protected final void handleAccountDataFetched(@NonNull final com.netflix.mediaclient.service.webclient.model.leafs.NetworkError accountData, @NonNull final ProfileCallback callback) {
        String str = "nf_userAgent_FlowBase";
        if (Log.AuthFailureError()) {
            Log.AuthFailureError(str, "%s handleAccountDataFetchedLoginSuccess accountData:%s", Request$ResourceLocationType, accountData);
        }
        Context c_ = ParseError_3.c_();
        String NoConnectionError2 = accountData.NoConnectionError();
        String str2 = "pref_last_primary_guid";
        String jSONException = com.netflix.mediaclient.util.PreferenceUtils.JSONException(c_, str2, null);
        // z becomes true only when a stored GUID exists and differs from the new owner GUID.
        // Stored A with new B gives true; no stored value, or an unchanged GUID, leaves it false.
        boolean z = false;
        if (jSONException == null) {
            Log.NoConnectionError("nf_service_user_agent", "savePrimaryGuid no previous guid, ownerGuid=%s", NoConnectionError2);
            com.netflix.mediaclient.util.PreferenceUtils.ParseError(c_, str2, NoConnectionError2);
        } else if (!jSONException.equals(NoConnectionError2)) {
            Log.AuthFailureError("nf_service_user_agent", "savePrimaryGuid account switched");
            com.netflix.mediaclient.util.PreferenceUtils.ParseError(c_, str2, NoConnectionError2);
            z = true;
        } else {
            Log.AuthFailureError("nf_service_user_agent", "savePrimaryGuid same primary guid");
        }

        ParseError_3.ParseError(z);

        NetworkError.NoConnectionError(accountData.NetworkError());
        NetworkError.NetworkError(accountData.ParseError());

        UserProfile AuthFailureError2 = accountData.AuthFailureError();
        // A null primary profile ends the flow with onError and skips the credential update.
        if (AuthFailureError2 == null) {
            // Success should have at least one profile.
            Log.NoConnectionError("nf_userAgent_FlowBase", "Response success! Primary profile does NOT exist! This should NOT happen!");
            callback.onError(com.netflix.mediaclient.android.app.NoConnectionError.removeIfExclusiveContext);
            return;
        }
        // Update current MSL
        String ParseError2 = "TEMP_PROFILE_ID";
        try {
            String AuthFailureError3 = ParseError_3.getMSLUserCredentialRegistry().AuthFailureError();
            // When the registry already holds a user ID that passes the StringUtils.NoConnectionError
            // check and is not the placeholder, the method returns without calling either callback
            // method.
            if (StringUtils.NoConnectionError(AuthFailureError3) && !ParseError2.equals(AuthFailureError3)) {
                Log.ParseError("nf_userAgent_FlowBase", "We already have credentials %s. Double submission most likely!", AuthFailureError3);
                return;
            }
            Log.AuthFailureError("nf_userAgent_FlowBase", "%s Current Downloading profile languages.", Request$ResourceLocationType);
            if (accountData.NetworkError() != null) {
                // Gathers the distinct non-null primary languages of all profiles, so two profiles
                // in the same language add it only once.
                Set<String> collect = accountData.NetworkError().stream().map(UserProfile::getPrimaryLanguage).filter(Objects::nonNull).collect(Collectors.toSet());
                com.netflix.games.ParseError.NoConnectionError(values_2).NoConnectionError(collect);
            }
            Log.AuthFailureError("nf_userAgent_FlowBase", "%s Current MSLUserCredentialRegistry getUserId: %s", Request$ResourceLocationType, AuthFailureError3);
            Log.AuthFailureError("nf_userAgent_FlowBase", "%s Replace : TEMP_PROFILE_ID with %s", Request$ResourceLocationType, AuthFailureError2.getProfileGuid());
            // The placeholder ID is mapped to the primary profile GUID in the PIN cache, which
            // rewrites the stored cache, before the registry user ID is replaced.
            JSONException.savePin(ParseError2, AuthFailureError2.getProfileGuid());
            NetworkError.NoConnectionError().NetworkError(AuthFailureError2.getProfileGuid());
            Log.AuthFailureError("nf_userAgent_FlowBase", "%s After:: MSLlUserCredentialRegistry getUserId: %s ", Request$ResourceLocationType, NetworkError.NoConnectionError().AuthFailureError());
            NoConnectionError_3.AuthFailureError();
            reinitForVppa vppa = NetworkError;
            vppa.ParseError(vppa.NoConnectionError().AuthFailureError(), send.login);
            // onSuccess is reached only when nothing above threw. An MslException from any step in
            // this block lands in the catch and is reported as MSL_FAILED_TO_UPDATE_USER_ID.
            callback.onSuccess();
        } catch (MslException e) {
            Log.NetworkError(str, e, "%s Unable to changeUser placeholder temp profile ID", Request$ResourceLocationType);
            callback.onError(new NetflixStatus(StatusCode.MSL_FAILED_TO_UPDATE_USER_ID));
        }
    }
}

package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

/** UserCredentialRegistry under the name the user agent builds it by. */
final class JSONException$5 extends UserCredentialRegistry {
    JSONException$5(String userId, com.netflix.msl.g.JSONException userAuthenticationData, MSLUserCredentialRegistry registry) {
        super(userId, userAuthenticationData, registry);
    }
}

package com.netflix.mediaclient.service.user;

/** Credential registry for a profile the MSL store already knows: the profile GUID is the MSL user id. */
final class JSONException$4 extends UserCredentialRegistry {
    JSONException$4(String profileGuid) {
        super(profileGuid, null, null);
    }
}

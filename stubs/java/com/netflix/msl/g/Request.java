/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: user id token
 * authentication data (MSL's UserIdTokenAuthenticationData), plain: the entity identity (ESN) the
 * user id token was issued on, and the user id token.
 */
package com.netflix.msl.g;

public final class Request extends JSONException {
    public final String identity;
    public final String userIdToken;

    public Request(String identity, String userIdToken) {
        super("USER_ID_TOKEN");
        this.identity = identity;
        this.userIdToken = userIdToken;
    }
}

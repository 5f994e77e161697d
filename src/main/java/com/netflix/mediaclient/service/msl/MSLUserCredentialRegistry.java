/*
 * The user MSL messages are sent as: AuthFailureError() is the user id, ParseError() the user
 * authentication data (null once the user is known to MSL).
 */
package com.netflix.mediaclient.service.msl;

public interface MSLUserCredentialRegistry {
    String AuthFailureError();

    com.netflix.msl.g.JSONException ParseError();
}

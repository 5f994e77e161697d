/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the message context of one MSL request (MSL's MessageContext): who sends it (EventSender()
 * user id, the user authentication data), the security it asks for, and the payload it writes
 * (JSONException(output)). The plain client only uses the user id and the payload.
 */
package com.netflix.msl.e;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

public interface NetworkError {
    com.netflix.msl.g.JSONException AuthFailureError(NetworkError_2 reauthCode, boolean renewable, boolean required);

    Set<com.netflix.msl.b.ParseError> AuthFailureError() throws MslKeyExchangeException;

    String EventSender();

    String JSONException();

    void JSONException(values output) throws IOException;

    boolean NetworkError();

    void NoConnectionError(com.netflix.msl.io.start remoteEntity, InputStream input);

    void ParseError(TimeoutError builder, boolean handshake) throws MslException;

    boolean VolleyError();

    boolean ServerError();

    boolean values();

    com.netflix.msl.client.e.Request$ResourceLocationType NoConnectionError();

    boolean Request$ResourceLocationType();

    boolean Request();

    ServerError send();

    Map<String, com.netflix.msl.d.valueOf> ParseError();

    /** Why the remote entity asked for user re-authentication. */
    enum NetworkError_2 {
        USERDATA_REAUTH,
        SSOTOKEN_INVALID
    }
}

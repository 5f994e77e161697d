/*
 * Body (NetworkError) and headers (JSONException) of a response that an MSL request received
 * in-process; the MSL stack wraps them into its HTTP response.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import java.util.List;
import java.util.Map;

public final class RenewSSOTokenResponse {
    public final byte[] NetworkError;
    public final Map<String, List<String>> JSONException;

    public RenewSSOTokenResponse(byte[] body, Map<String, List<String>> headers) {
        this.NetworkError = body;
        this.JSONException = headers;
    }
}

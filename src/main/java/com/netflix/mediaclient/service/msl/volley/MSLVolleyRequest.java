/*
 * A queue request carried by MSL. The network agent hands it to the MSL agent (which attaches
 * itself through setMslAgent) and to the queue; the MSL stack then calls NetworkError(headers),
 * which sends the body to the request's URL through the MSL agent, as the user getUserId() names,
 * and returns the response body and headers.
 */
package com.netflix.mediaclient.service.msl.volley;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.eventAdded;
import com.netflix.mediaclient.service.webclient.model.leafs.game.RenewSSOTokenResponse;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class MSLVolleyRequest<T> extends Request<T> implements NetflixDataRequest {
    private volatile com.netflix.mediaclient.service.msl.NoConnectionError mslAgent;

    protected MSLVolleyRequest(String url, eventAdded.NetworkError errorListener) {
        super(1, url, errorListener);
    }

    public final void setMslAgent(com.netflix.mediaclient.service.msl.NoConnectionError agent) {
        mslAgent = agent;
    }

    /** The user (profile GUID) the message is sent as; null sends it as the device only. */
    protected String getUserId() {
        return null;
    }

    public RenewSSOTokenResponse NetworkError(Map<String, String> headers) throws IOException, AuthFailureError {
        com.netflix.mediaclient.service.msl.NoConnectionError agent = mslAgent;
        if (agent == null) {
            throw new IllegalStateException("MSL request was not given to the MSL agent: " + this);
        }
        Map<String, String> allHeaders = new HashMap<>(getHeaders());
        allHeaders.putAll(headers);
        allHeaders.put("Content-Type", getBodyContentType());
        return agent.send(getUrl(), getBody(), allHeaders, getUserId(), getTimeoutMs());
    }
}

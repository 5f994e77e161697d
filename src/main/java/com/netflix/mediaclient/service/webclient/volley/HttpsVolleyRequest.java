/*
 * A direct (non-MSL) HTTPS request of the network agent. Before queueing, the agent gives it its
 * retry policy (JSONException(Logger)), the device-auth and logging agents, and the endpoint
 * registry; JSONException() is the URL it goes to: the request's own URL, resolved against the
 * registry's base URL when it is a path.
 */
package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.Logger;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.eventAdded;
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;

public abstract class HttpsVolleyRequest extends Request<Object> implements NetflixDataRequest {
    protected DeviceAuthAgent deviceAuthAgent;
    protected com.netflix.mediaclient.service.logging.NoConnectionError loggingAgent;
    protected com.netflix.mediaclient.service.deviceauth.AuthFailureError endpointRegistry;

    protected HttpsVolleyRequest(String url, eventAdded.NetworkError errorListener) {
        super(1, url, errorListener);
    }

    public final void JSONException(Logger retryPolicy) {
        setRetryPolicy(retryPolicy);
    }

    public final void JSONException(DeviceAuthAgent agent) {
        deviceAuthAgent = agent;
    }

    public final void AuthFailureError(com.netflix.mediaclient.service.logging.NoConnectionError agent) {
        loggingAgent = agent;
    }

    public final void ParseError(com.netflix.mediaclient.service.deviceauth.AuthFailureError registry) {
        endpointRegistry = registry;
    }

    public Object JSONException() {
        String url = super.getUrl();
        if (endpointRegistry != null && url != null && url.startsWith("/")) {
            return endpointRegistry.NetworkError() + url;
        }
        return url;
    }

    @Override
    public String getUrl() {
        Object url = JSONException();
        return url == null ? null : url.toString();
    }
}

/*
 * Supplies HTTP responses and connections to the volley superclass, with one special path. For an
 * MSLVolleyRequest no connection is opened here: the request builds its own response from the
 * header map, and its body bytes and header map are wrapped in a synthetic HTTP/1.1 200 OK Apache
 * response. Every other request goes through the superclass unchanged. Bare URL connections come
 * from the held NetworkManager.
 */
package com.netflix.mediaclient.service.msl.volley;

import android.content.Context;

import com.netflix.android.volley.Request;
import com.netflix.android.volley.d.values;
import com.netflix.mediaclient.net.NetworkManager;
import com.netflix.mediaclient.service.webclient.model.leafs.game.RenewSSOTokenResponse;
import com.netflix.mediaclient.util.EventSender;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public final class NetworkError extends values {
    /**
     * Set once at construction; every NetworkError(URL) call delegates to it.
     */
    private final NetworkManager networkManager;

    public NetworkError(Context context, NetworkManager networkManager, int timeoutMs) {
        // Chains with a null urlRewriter and 10000, whatever timeoutMs holds.
        this(context, networkManager, null, 10000);
    }

    private NetworkError(Context context, NetworkManager networkManager, values.JSONException urlRewriter, int timeoutMs) {
        // Passes a null SSLSocketFactory to the superclass.
        this(context, networkManager, urlRewriter, null);
    }

    private NetworkError(Context context, NetworkManager networkManager, values.JSONException urlRewriter, SSLSocketFactory sslSocketFactory) {
        super(urlRewriter, sslSocketFactory);
        this.networkManager = networkManager;
        // The check runs after super(...), so a null context still throws, but only once the
        // superclass is built.
        if (context == null) {
            throw new IllegalStateException("If context is null!");
        }
    }

    /**
     * Builds one Header per map entry, in the map's iteration order; an empty map gives an empty
     * array.
     */
    private static Header[] toHeaders(Map<String, List<String>> headers) {
        int i = 0;
        Header[] apacheHeaders = new Header[headers.size()];
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            apacheHeaders[i++] = new Header() {
                // No elements are ever parsed, so callers of getElements always get an empty
                // array.
                public HeaderElement[] getElements() throws ParseException {
                    return new HeaderElement[0];
                }

                public String getName() {
                    // Concatenating "" turns a null key into the string "null".
                    return header.getKey() + "";
                }

                public String getValue() {
                    return EventSender.NoConnectionError(header.getValue());
                }
            };
        }
        return apacheHeaders;
    }

    public final HttpResponse JSONException(Request<?> request, Map<String, String> map) throws IOException, com.netflix.android.volley.AuthFailureError {
        // Only MSL requests take the synthetic path.
        if (!(request instanceof MSLVolleyRequest)) {
            return super.JSONException(request, map);
        }
        RenewSSOTokenResponse renewSSOTokenResponse = ((MSLVolleyRequest) request).NetworkError(map);
        ProtocolVersion httpProtocol = new ProtocolVersion("HTTP", 1, 1);
        // The status is always 200 OK, whatever the request returned.
        BasicStatusLine statusLine = new BasicStatusLine(httpProtocol, 200, "OK");
        HttpResponse basicHttpResponse = new BasicHttpResponse(statusLine);
        ByteArrayEntity byteArrayEntity = new ByteArrayEntity(renewSSOTokenResponse.NetworkError);
        // "identity" marks the body as not encoded, so its bytes are read as they are.
        byteArrayEntity.setContentEncoding("identity");
        byteArrayEntity.setContentType("text/plain");
        basicHttpResponse.setEntity(byteArrayEntity);
        basicHttpResponse.setHeaders(toHeaders(renewSSOTokenResponse.JSONException));
        return basicHttpResponse;
    }

    public final HttpURLConnection NetworkError(URL url) throws IOException {
        return this.networkManager.NoConnectionError(url);
    }

    public final HttpURLConnection NetworkError(URL url, Request<?> request) throws IOException {
        // The superclass opens the connection, and the request then configures it before it is
        // returned.
        HttpURLConnection connection = super.NetworkError(url, request);
        request.NetworkError(connection);
        return connection;
    }
}

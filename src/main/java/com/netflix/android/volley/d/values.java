/*
 * HTTP stack over HttpURLConnection. JSONException(request, headers) opens the connection for the
 * request's URL (rewritten by the optional JSONException rewriter), sends the request's headers and
 * body (every request of this fork is a POST), and returns the status, headers and body stream as
 * an Apache HttpResponse. NetworkError(URL) creates the bare connection; subclasses may replace it.
 */
package com.netflix.android.volley.d;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Request;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Starts each request: the single public method runs from URL rewriting through connection setup
 * and body upload to reading the reply, and the protected NetworkError overloads give subclasses a
 * place to supply the connection.
 */
public class values {
    /**
     * Optional; when null the request URL is used as given.
     */
    private final JSONException urlRewriter;
    /**
     * Optional; only https connections receive it, in the two-argument NetworkError.
     */
    private final SSLSocketFactory sslSocketFactory;

    public values(JSONException urlRewriter, SSLSocketFactory sslSocketFactory) {
        this.urlRewriter = urlRewriter;
        this.sslSocketFactory = sslSocketFactory;
    }

    /**
     * Does not close the body stream: it is handed to the response entity for the caller to read.
     */
    public HttpResponse JSONException(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        String url = request.getUrl();
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        // Entries from additionalHeaders win over the request's own on the same key: request
        // Accept a and additional Accept b send b.
        headers.putAll(additionalHeaders);
        if (urlRewriter != null) {
            String rewritten = urlRewriter.rewriteUrl(url);
            // A null rewrite stops the request before any connection is opened; the message names
            // the original URL.
            if (rewritten == null) {
                throw new IOException("URL blocked by rewriter: " + url);
            }
            url = rewritten;
        }
        // The two-argument overload calls the one-argument one, so a subclass that replaces only
        // the bare connection still gets the timeouts and socket factory.
        HttpURLConnection connection = NetworkError(new URL(url), request);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        connection.setRequestMethod("POST");
        byte[] body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            // Set only when there is a body; addRequestProperty adds this value beside any
            // Content-Type already taken from the headers map.
            connection.addRequestProperty("Content-Type", request.getBodyContentType());
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(body);
            out.close();
        }
        // HttpURLConnection gives -1 when the reply has no valid HTTP status line.
        int responseCode = connection.getResponseCode();
        if (responseCode == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1),
                responseCode, connection.getResponseMessage()));
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream in;
        // getInputStream throws for error statuses such as 404, so the error stream is read
        // instead; that one can be null, leaving the entity without content.
        try {
            in = connection.getInputStream();
        } catch (IOException e) {
            in = connection.getErrorStream();
        }
        // Wrapping is skipped for a null stream; even when the switch is on, wrap returns the
        // stream unchanged while no limit is set.
        if (in != null && com.netflix.android.volley.d.JSONException.isEnabled()) {
            in = ThrottlingInputStream.wrap(in);
        }
        entity.setContent(in);
        // -1 when the server sent no length.
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        response.setEntity(entity);
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // The status line appears in getHeaderFields under a null key and is skipped; for
            // headers with several values only the first one in the list is kept.
            if (header.getKey() != null) {
                response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
            }
        }
        return response;
    }

    /**
     * Default connection factory; the cast holds for http and https URLs.
     */
    protected HttpURLConnection NetworkError(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    /**
     * Uses the request's timeout for both connecting and reading, turns off the HTTP cache and
     * enables input.
     */
    protected HttpURLConnection NetworkError(URL url, Request<?> request) throws IOException {
        HttpURLConnection connection = NetworkError(url);
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // Without a supplied factory, or for plain http, the connection keeps the platform's
        // default socket factory.
        if ("https".equals(url.getProtocol()) && sslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        return connection;
    }

    /** Rewrites a request URL before use; null blocks the request. */
    public interface JSONException {
        /**
         * Returns the URL to use, or null to block the request.
         */
        String rewriteUrl(String originalUrl);
    }
}

/*
 * The queue's network over an HTTP stack: runs the request on the stack, reads the body through the
 * byte-array pool, and turns failures into the queue's errors. A timeout, or HTTP 401/403, is
 * retried as the request's retry policy allows; no response at all gives NoConnectionError, any
 * other error status ServerError.
 */
package com.netflix.mediaclient.service.d;

import android.content.Context;

import com.netflix.android.volley.NoConnectionError;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.ServerError;
import com.netflix.android.volley.VolleyError;
import com.netflix.android.volley.d.values;
import com.netflix.android.volley.send;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class AuthFailureError implements send {
    private static final int POOL_SIZE = 4096;

    private final values stack;
    private final com.netflix.android.volley.d.ByteArrayPool pool;

    public AuthFailureError(Context context, values stack) {
        this.stack = stack;
        this.pool = new com.netflix.android.volley.d.ByteArrayPool(POOL_SIZE);
    }

    @Override
    public com.netflix.msl.client.h.JSONException performRequest(Request<?> request) throws VolleyError {
        // Each pass makes one attempt; the loop ends only by returning a 2xx response or by a
        // throw, and a retry that does not throw starts another pass.
        while (true) {
            HttpResponse httpResponse = null;
            byte[] body = null;
            // Starts empty so the catch block can still build a response when the failure comes
            // before the headers are read.
            Map<String, String> headers = Collections.emptyMap();
            try {
                httpResponse = stack.JSONException(request, Collections.<String, String>emptyMap());
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                headers = toHeaders(httpResponse.getAllHeaders());
                // The body is read before the status check, so an error response still carries its
                // body; with no entity the body is an empty array.
                body = httpResponse.getEntity() != null ? entityToBytes(httpResponse.getEntity()) : new byte[0];
                // A non-2xx status is thrown as IOException with httpResponse already set, so the
                // IOException branch sorts it by code; for example 404 gives ServerError, while
                // 401 goes to retry.
                if (statusCode < 200 || statusCode > 299) {
                    throw new IOException("HTTP " + statusCode);
                }
                return new com.netflix.msl.client.h.JSONException(statusCode, body, headers, false);
            } catch (SocketTimeoutException e) {
                retry(request, new VolleyError("timeout", e));
            } catch (MalformedURLException e) {
                // A bad URL is never retried; it leaves as an unchecked exception.
                throw new RuntimeException("Bad URL " + request.getUrl(), e);
            } catch (IOException e) {
                // A null response means the stack threw before any status line existed.
                if (httpResponse == null) {
                    throw new NoConnectionError(e);
                }
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                com.netflix.msl.client.h.JSONException response =
                        new com.netflix.msl.client.h.JSONException(statusCode, body, headers, false);
                if (statusCode == 401 || statusCode == 403) {
                    retry(request, new com.netflix.android.volley.AuthFailureError(response));
                } else {
                    throw new ServerError(response);
                }
            }
        }
    }

    /** Lets the retry policy grow the timeout, or rethrows the error when no attempt is left. */
    private static void retry(Request<?> request, VolleyError error) throws VolleyError {
        request.getRetryPolicy().NetworkError(error);
    }

    private static Map<String, String> toHeaders(Header[] headers) {
        // Header lookups ignore case; if a name appears twice, the later value replaces the
        // earlier one.
        Map<String, String> result = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Header header : headers) {
            result.put(header.getName(), header.getValue());
        }
        return result;
    }

    private byte[] entityToBytes(HttpEntity entity) throws IOException {
        // An unknown content length (negative) is clamped to 0 as the output stream's starting
        // size.
        com.netflix.android.volley.d.ServerError bytes =
                new com.netflix.android.volley.d.ServerError(pool, (int) Math.max(entity.getContentLength(), 0));
        byte[] buffer = null;
        InputStream in = null;
        try {
            in = entity.getContent();
            if (in == null) {
                return new byte[0];
            }
            // The 1024-byte read buffer comes from the pool and is handed back in the finally
            // block, on success and on failure alike.
            buffer = pool.ParseError(1024);
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            in.close();
            return bytes.toByteArray();
        } finally {
            // The stream is closed here again on every path; an IOException from this close is
            // ignored, so it cannot hide the result or the original error.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            pool.NetworkError(buffer);
            bytes.close();
        }
    }
}

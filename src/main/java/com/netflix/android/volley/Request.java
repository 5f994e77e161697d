/*
 * Abstract base for a queued network request whose parsed result type is T. It holds the URL
 * together with a hash of its host, the error and request listeners, a retry policy, and flags for
 * cache, start and cancel. Subclasses supply parseNetworkResponse and deliverResponse, and may
 * override getParams to get a form-encoded body. compareTo orders requests by priority and then by
 * sequence, so each request needs setSequence before it is compared with another of equal
 * priority. cancel and finish both report back through the request listener.
 */
package com.netflix.android.volley;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class Request<T>
  implements Comparable
{
  private Object body;
  private List<Object> contexts;
  private final eventAdded.NetworkError errorListener;
  private final int eventId;
  /**
   * Null until setFailure is called; getFailure returns it as stored.
   */
  private JSONException.JSONException_2 failure = null;
  private HttpURLConnection httpConnection;
  /**
   * Stays null until setSequence is called; compareTo unboxes it directly.
   */
  private Integer sequence = null;
  private ResponseSource responseSource = ResponseSource.UNSET;
  private boolean shouldCache = true;
  private boolean started = false;
  /**
   * Starts true so the first disconnect of a Cronet connection goes through; markDisconnect sets
   * it true again.
   */
  private boolean breakContinuation = true;
  private boolean canceled = false;
  private RequestQueue requestListener;
  private Logger retryPolicy;
  /**
   * Host hash for toString. The constructor hashes the parsed URL host, or uses 0 when the URL is
   * empty or null. setUrl instead hashes the host string exactly as it was passed.
   */
  private int urlHash;
  private String urlStr;
  
  public Request(int method, String url, eventAdded.NetworkError listener)
  {
    // the given method is ignored; every request uses 1
    this.eventId = 1;
    urlStr = url;
    errorListener = listener;
    // Default policy until setRetryPolicy replaces it; getTimeoutMs reads from whichever policy is
    // current.
    retryPolicy = new com.netflix.msl.client.d.RetryPolicy();
    SystemClock.elapsedRealtime();
    int hash;
    if (!TextUtils.isEmpty(url)) {
      hash = Uri.parse(url).getHost().hashCode();
    } else {
      hash = 0;
    }
    urlHash = hash;
  }
  
  /**
   * Replaces the whole authority (host and any port) while keeping the scheme, path and query. If
   * parsing or building throws, the original url is returned unchanged.
   */
  public static String replaceUrlHost(String url, String host)
  {
    try
    {
      url = Uri.parse(url).buildUpon().authority(host).build().toString();
    }
    catch (Exception ignored) {}
    return url;
  }
  
  /**
   * Builds key=value& pairs in map iteration order, URL-encoding both sides and skipping null
   * values, so a trailing '&' always remains. For example {a=1, b="x y"} becomes "a=1&b=x+y&". An
   * unsupported encoding is rethrown unchecked.
   */
  private static byte[] encodeParameters(Map<String, String> params, String encoding)
  {
    StringBuilder builder = new StringBuilder();
    try
    {
      for (Map.Entry<String, String> entry : params.entrySet())
      {
        if (entry.getValue() != null)
        {
          builder.append(URLEncoder.encode(entry.getKey(), encoding));
          builder.append('=');
          builder.append(URLEncoder.encode(entry.getValue(), encoding));
          builder.append('&');
        }
      }
      return builder.toString().getBytes(encoding);
    }
    catch (Exception e)
    {
      throw new RuntimeException("Encoding not supported: ".concat(String.valueOf(encoding)), e);
    }
  }
  
  public final ResponseSource getResponseSource()
  {
    return responseSource;
  }
  
  protected abstract eventAdded<T> parseNetworkResponse(com.netflix.msl.client.h.JSONException response);
  
  /**
   * Does nothing when no error listener was given.
   */
  public void deliverError(VolleyError error)
  {
    if (errorListener != null) {
      errorListener.ParseError(error);
    }
  }
  
  protected abstract void deliverResponse(T response);
  
  /**
   * The tag is not used; the request listener, if any, is told through ParseError(this).
   */
  final void finish(String tag)
  {
    RequestQueue listener = requestListener;
    if (listener != null) {
      listener.ParseError(this);
    }
    SystemClock.elapsedRealtime();
  }
  
  /**
   * Delegates to contentType, so overriding that one method changes both.
   */
  public String getBodyContentType()
  {
    return contentType();
  }
  
  public Request.Priority getPriority()
  {
    return Request.Priority.NORMAL;
  }
  
  public Object getRawBody()
  {
    return body;
  }
  
  public final void setRetryPolicy(Logger policy)
  {
    retryPolicy = policy;
  }
  
  // only the first source set is kept
  public final void setResponseSource(ResponseSource source)
  {
    if (responseSource == ResponseSource.UNSET) {
      responseSource = source;
    }
  }
  
  public final void addMarker(String tag) {}
  
  /**
   * Returns null when getParams gives null or an empty map, otherwise the UTF-8 form encoding.
   * getBodyBytes returns the same result.
   */
  public byte[] getBody()
    throws AuthFailureError
  {
    Map<String, String> params = getParams();
    if ((params != null) && (params.size() > 0)) {
      return encodeParameters(params, "UTF-8");
    }
    return null;
  }
  
  public final void markDisconnect()
  {
    breakContinuation = true;
  }
  
  public final void setSequence(int value)
  {
    sequence = Integer.valueOf(value);
  }
  
  public void setUrl(String host)
  {
    urlStr = replaceUrlHost(urlStr, host);
    // Here the hash covers the argument as given, including any port, so it can differ from the
    // hash the constructor computes for the same host.
    urlHash = host.hashCode();
  }
  
  public final void setConnection(HttpURLConnection connection)
  {
    httpConnection = connection;
  }

  public final void NetworkError(HttpURLConnection connection)
  {
    setConnection(connection);
  }
  
  protected VolleyError parseNetworkError(VolleyError error)
  {
    return error;
  }
  
  // only Cronet connections are disconnected here, and only once per markDisconnect
  public final void disconnect()
  {
    int cronet;
    // Matches the runtime class by name, so no compile-time Cronet dependency is needed.
    if ((httpConnection != null) && ("org.chromium.net.urlconnection.CronetHttpURLConnection".equals(httpConnection.getClass().getName()))) {
      cronet = 1;
    } else {
      cronet = 0;
    }
    if (cronet != 0) {
      try
      {
        if (httpConnection != null) {
          httpConnection.toString();
        }
        if (breakContinuation)
        {
          breakContinuation = false;
          httpConnection.disconnect();
          return;
        }
      }
      catch (Throwable ignored) {}
    }
  }
  
  public final void setFailure(JSONException.JSONException_2 value)
  {
    failure = value;
  }
  
  public final int getEventId()
  {
    return eventId;
  }
  
  public final void setRequestListener(RequestQueue listener)
  {
    requestListener = listener;
  }
  
  public final void setUrlOnly(String url)
  {
    urlStr = url;
  }
  
  public final boolean isCanceled()
  {
    return canceled;
  }
  
  public String getUrl()
  {
    return urlStr;
  }
  
  /**
   * Sets the flag first, then disconnects any kind of connection whatever breakContinuation holds,
   * and then notifies the listener through AuthFailureError(this).
   */
  public final void cancel()
  {
    canceled = true;
    if (httpConnection != null) {
      httpConnection.disconnect();
    }
    if (requestListener != null) {
      requestListener.AuthFailureError(this);
    }
  }
  
  public byte[] getBodyBytes()
    throws AuthFailureError
  {
    Map<String, String> params = getParams();
    if ((params == null) || (params.size() <= 0)) {
      return null;
    } else {
      return encodeParameters(params, "UTF-8");
    }
  }
  
  public Map<String, String> getParams()
    throws AuthFailureError
  {
    return null;
  }
  
  public final int getTimeoutMs() {
    return retryPolicy.AuthFailureError();
  }
  
  /**
   * Higher ordinal sorts first. HIGH against NORMAL gives 1 - 2 = -1, so HIGH comes ahead. At
   * equal priority, sequences 5 and 7 give -2, so the earlier sequence comes ahead.
   */
  public int compareTo(Object other) {
    Request request = (Request) other;
    Request.Priority priority = getPriority();
    Request.Priority otherPriority = request.getPriority();
    if (priority == otherPriority) {
      return sequence.intValue() - request.sequence.intValue();
    }
    return otherPriority.ordinal() - priority.ordinal();
  }
  
  public final boolean isCacheable() {
    return shouldCache;
  }
  
  public final boolean isStarted() {
    return started;
  }
  
  public final void markUncacheable()
  {
    shouldCache = false;
  }
  
  /**
   * Returns a read-only view, or an empty list while contexts is null.
   */
  public final List<Object> getContexts()
  {
    if (contexts == null) {
      return Collections.emptyList();
    }
    return Collections.unmodifiableList(contexts);
  }
  
  public final Logger getRetryPolicy()
  {
    return retryPolicy;
  }
  
  public Map<String, String> getHeaders()
    throws AuthFailureError
  {
    return Collections.emptyMap();
  }
  
  public String contentType()
  {
    return "application/x-www-form-urlencoded; charset=UTF-8";
  }
  
  public final void start()
  {
    started = true;
  }
  
  /**
   * Output is "[X] " or "[ ] ", then the URL, the hex host hash, the priority, the sequence and
   * the raw body. For example, a canceled request with hash 255 at NORMAL priority and sequence 3
   * gives "[X] <url> 0xff NORMAL 3 null".
   */
  public String toString()
  {
    StringBuilder hashBuilder = new StringBuilder("0x");
    hashBuilder.append(Integer.toHexString(getUrlHash()));
    String hash = hashBuilder.toString();
    StringBuilder builder = new StringBuilder();
    String state;
    if (canceled) {
      state = "[X] ";
    } else {
      state = "[ ] ";
    }
    builder.append(state);
    builder.append(getUrl());
    builder.append(" ");
    builder.append(hash);
    builder.append(" ");
    builder.append(getPriority());
    builder.append(" ");
    builder.append(sequence);
    builder.append(" ");
    builder.append(getRawBody());
    return builder.toString();
  }
  
  public int getUrlHash()
  {
    return urlHash;
  }
  
  public final JSONException.JSONException_2 getFailure()
  {
    return failure;
  }
  
    /**
     * compareTo relies on the declaration order, so reordering these constants changes the order
     * of the queue.
     */
    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }
    
      /**
       * UNSET lets setResponseSource tell that no source has been recorded yet.
       */
      public enum ResponseSource {
        UNSET,
        CACHE,
        NETWORK
      }
}

/*
 * Gathers small helpers that share no state except the private `instance` field, which only
 * `getInstance` reads and writes. `getInstance` creates one `LanguageManager` lazily under a lock.
 * `edgeStack` picks an endpoint stack from a stored preference. `getStatus` turns a volley error
 * into a `NetflixStatus`, using `statusCodeForCause` when the error type says nothing. The rest
 * cover null checks, hiding the keyboard, sleeping off the main thread, building a dispatcher,
 * reading a stream to text and assembling an MSL error.
 */
package com.netflix.games

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.netflix.android.volley.NetworkDispatcher
import com.netflix.android.volley.JSONException
import com.netflix.android.volley.NoConnectionError
import com.netflix.android.volley.Request
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.android.volley.canSendEvent
import com.netflix.android.volley.send
import com.netflix.android.volley.sendPriority
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.user.LanguageManager
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.msl.MslCryptoException
import com.netflix.msl.MslEntityAuthException
import com.netflix.msl.client.a.valueOf
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.BlockingQueue

/** Returns the shared [LanguageManager], creating it on first use. */
@Synchronized fun getInstance(context: Context): LanguageManager {
    // `@Synchronized` on a top-level function locks one monitor for the whole file, so two threads
    // racing on first use cannot both create a manager.
    if (instance == null) instance = LanguageManager(context)
    return instance!!
}

/** Returns the edge endpoint stack: PROD, or the one stored in preferences when the flag allows it. */
fun edgeStack(context: Context): com.netflix.mediaclient.service.deviceauth.NoConnectionError {
  var stack = com.netflix.mediaclient.service.deviceauth.NoConnectionError.PROD
  // The stored preference is read only when this flag is set; otherwise the result is always PROD.
  if (com.netflix.mediaclient.util.ParseError.NetworkError) {
    val preference =
        com.netflix.mediaclient.util.PreferenceUtils.AuthFailureError(
            context, "api_stack_preference", -1)
    // The default of -1 means nothing is stored. Any value of 0 or more is passed to `ParseError`:
    // a stored 2 gives `ParseError(2)`, while a missing value stays PROD.
    if (preference >= 0) {
      stack = com.netflix.mediaclient.service.deviceauth.NoConnectionError.ParseError(preference)
    }
  }

  Log.AuthFailureError("endPointUtils", "edgeStack : %s", stack)
  return stack
}

/** Maps a volley error to a [NetflixStatus], falling back to the given status code. */
fun VolleyError.getStatus(statusCodeNonJvmPlatform: StatusCode): NetflixStatus {
  // The first matching branch wins. If the chosen branch yields null, the elvis falls back to the
  // caller's code. For example, a plain `VolleyError` caused by an `IOException` outside the cause
  // list gets null here and ends with `statusCodeNonJvmPlatform`.
  val statusCode =
      when (this) {
        is ParsingException -> ParsingException.ParseError(message)
        is ParseException -> StatusCode.RESPONSE_PARSE_ERROR
        is ServerError -> StatusCode.SERVER_ERROR
        is NoConnectionError -> StatusCode.NO_CONNECTIVITY
        is StatusCodeError -> this.NoConnectionError()
        else -> statusCodeForCause()
      }
          ?: statusCodeNonJvmPlatform
  Log.NetworkError("nf_volleyutils", "getStatus statusCode: $statusCode")
  val status = NetflixStatus(statusCode)
  cause
  return status
}

/** Maps the network exception behind a volley error to a status code. */
fun VolleyError.statusCodeForCause(): StatusCode? {
  // With no cause there is nothing to map, so the caller's fallback applies.
  val c = cause ?: return null
  return when (c) {
    is UnknownHostException -> StatusCode.NET_UNKNOWN_HOST_EXCEPTION
    is ConnectException -> StatusCode.NET_CONNECTION_EXCEPTION
    is SocketTimeoutException -> StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION
    else -> null
  }
}

/**
 * The block runs only when all three values are non-null, and smart casts pass them as non-null
 * types. A null result can mean a missing argument or a block that itself returned null.
 */
fun <T1 : Any, T2 : Any, T3 : Any, R> letIfAllNotNull(
    first: T1?,
    second: T2?,
    third: T3?,
    block: (T1, T2, T3) -> R
): R? {
  if (first != null && second != null && third != null) {
    return block(first, second, third)
  }
  return null
}

fun Fragment.hideKeyboard(): Boolean {
  // When nothing has focus, a new `View` supplies the window token.
  val inputMethodManager = context?.getSystemService(Activity.INPUT_METHOD_SERVICE)
      as InputMethodManager
  return inputMethodManager.hideSoftInputFromWindow(
      (activity?.currentFocus ?: View(context)).windowToken, 0)
}

/** Sleeps for one second; with [throwError] set, a call on the main thread fails instead. */
fun pauseOneSecond(timeInSeconds: Int, throwError: Boolean) {
  // The thread check is made only when `throwError` is set; with it clear, sleeping on the main
  // thread is allowed.
  if (Looper.myLooper() == Looper.getMainLooper() && throwError)
      throw IllegalStateException("Running on main thread when we should not be")

  try {
    Thread.sleep(1000L)
  } catch (ex: InterruptedException) {
    // Restoring the interrupt flag lets callers see the interruption, even though the sleep may
    // end early.
    Thread.currentThread().interrupt()
  }
}

/** Construct an instance of [NetworkDispatcher]. */
fun newEventSender(
    netflixMediaEvents: BlockingQueue<Request<*>>,
    stateStore: send,
    preferences: JSONException,
    userInfo: canSendEvent,
    clientInfo: String
): sendPriority =
    NetworkDispatcher(netflixMediaEvents, stateStore, preferences, userInfo, clientInfo)

/** Reads the whole stream as text, one line break after each line, and closes it. */
fun convertStreamToString(stream: InputStream): String {
  // `InputStreamReader` here uses the platform default charset.
  val reader = BufferedReader(InputStreamReader(stream))
  val builder = StringBuilder()
  try {
    while (true) {
      // `readLine` strips any line terminator, so each line gets "\n", the last one included:
      // "a\r\nb" becomes "a\nb\n" and an empty stream gives "".
      val line = reader.readLine() ?: break
      builder.append(line + "\n")
    }
  } catch (e: IOException) {
    // keep what was read before the failure
  } finally {
    try {
      stream.close()
    } catch (e: IOException) {
      // nothing to do if closing fails
    }
  }
  return builder.toString()
}

@Throws(MslEntityAuthException::class, MslCryptoException::class)
fun buildMslError(error: valueOf): com.netflix.msl.c.ParseError {
  // The result is assembled from parts of `error`: two values of `data` feed the header, a third
  // feeds the body, `error.valueOf()` feeds the user data, and optional request bytes come last.
  val data = error.values()
  val header = com.netflix.msl.j.ParseError(data.NoConnectionError(), data.NetworkError())
  val body = com.netflix.msl.client.c.NetworkError(data.AuthFailureError())
  val userAuthData = com.netflix.msl.i.JSONException.NetworkError(error.valueOf())
  val requestData = requestBytes(error)
  return com.netflix.msl.c.AppAuthData(error.AuthFailureError(), userAuthData, header, body, requestData)
}

private fun requestBytes(error: valueOf): ByteArray? {
  // Returns null when there is no originating message, or when encoding it throws any exception,
  // so that step cannot fail `buildMslError`.
  val originatingMessage = error.Request() ?: return null
  return try {
    com.netflix.msl.i.JSONException.NetworkError(originatingMessage)
  } catch (ex: Exception) {
    null
  }
}

private var instance: LanguageManager? = null

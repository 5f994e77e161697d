package com.netflix.mediaclient.android.app

import android.app.Activity

/**
 * The app's activity state as the SDK sees it: the current activity, listeners for the app moving
 * to the foreground or background, and listeners called for each resumed activity.
 */
interface ParseError {
    /** The activity last resumed and not yet paused, or null. */
    fun ParseError(): Activity?

    fun AuthFailureError(listener: NoConnectionError)

    fun JSONException(listener: ParseError_2)

    fun NoConnectionError(listener: ParseError_2?)

    /** Foreground (NetworkError) and background (NoConnectionError) of the app. */
    interface NoConnectionError {
        fun NetworkError(source: ParseError)

        fun NoConnectionError(source: ParseError)
    }

    /** Called with each resumed activity. */
    fun interface ParseError_2 {
        fun ParseError(activity: Activity)
    }
}

package com.netflix.mediaclient.ui.auth

import android.app.Activity
import androidx.activity.ComponentActivity
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status

/**
 * The sign-in screen's reCAPTCHA: whether this device can get a token, and one token for the
 * "login" action (RecaptchaRequestHandler), handed to the callback on the main thread.
 */
class RecaptchaManager(private val activity: Activity) {

    fun canDoRecaptcha(): Boolean = RecaptchaRequestHandler.canDoRecaptcha(activity) == StatusCode.OK

    fun getRecaptcha(callback: RecaptchaResponseCallback) {
        RecaptchaRequestHandler(activity as ComponentActivity, callback).execute()
    }

    abstract class RecaptchaResponseCallback {
        abstract fun onRecaptchaResponse(recaptchaResponse: RecaptchaResponse)
    }

    /** A token (or the error that kept one from being made) and how long it took, in ms (-1 when not measured). */
    data class RecaptchaResponse(
        val recaptchaToken: String?,
        val recaptchaError: String?,
        val recaptchaTime: Int,
        val status: Status
    ) {
        val token: String? get() = recaptchaToken
        val error: String? get() = recaptchaError
        val responseTime: Long get() = recaptchaTime.toLong()
    }
}

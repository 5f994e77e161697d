/*
 * Clears the cookies of the SDK's web pages: the account page (AccountWebViewActivity) is signed in
 * through an auto-login token and keeps that web session in cookies of the API server. The
 * automation settings (nfgsdk/internal/AuthFailureError.kt) call it when they switch the API
 * stack, before storing the new one, since the old stack's web session means nothing on the new
 * one. The callback, which may be null, hears whether any cookie was removed.
 */
package com.netflix.mediaclient.util.b

import android.content.Context
import android.webkit.CookieManager
import android.webkit.ValueCallback

object NetworkError {
    @JvmStatic
    fun AuthFailureError(@Suppress("UNUSED_PARAMETER") context: Context, callback: ValueCallback<Boolean>?) {
        val cookies = CookieManager.getInstance()
        cookies.removeAllCookies(callback)
        cookies.flush()
    }
}

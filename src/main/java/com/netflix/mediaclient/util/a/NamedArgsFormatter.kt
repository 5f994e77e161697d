package com.netflix.mediaclient.util.a

import android.content.Context
import android.icu.text.MessageFormat
import androidx.annotation.StringRes

/**
 * Formats a string resource whose pattern has ICU named arguments ("{unlocked}/{total}") with the
 * given name-value pairs.
 */
class NamedArgsFormatter {
    companion object AuthFailureError {
        fun NetworkError(@StringRes resId: Int, context: Context, vararg args: Pair<String, String?>): CharSequence =
            MessageFormat.format(context.getString(resId), mapOf(*args))
    }
}

package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.util.AttributeSet
import com.netflix.mediaclient.ui.widget.NetflixTextView

/** The sign-in form's country button: shows the flag of the chosen country (ISO 3166 code). */
class CountryFlagPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : NetflixTextView(context, attrs, defStyleAttr) {

    fun updateFlag(countryCode: String?) {
        val code = countryCode?.uppercase()
        text = if (code != null && code.length == 2 && code.all { it in 'A'..'Z' }) {
            // a flag is the pair of regional indicator symbols for the code's letters
            code.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
        } else {
            ""
        }
        contentDescription = code
    }
}

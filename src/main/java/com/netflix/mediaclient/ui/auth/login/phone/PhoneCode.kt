package com.netflix.mediaclient.ui.auth.login.phone

/** A country's calling code: formattedCountryCode is the prefix as sent with a phone sign-in ("+44"). */
class PhoneCode(val id: String, val prefix: String, val name: String) {
    val formattedCountryCode: String
        get() = if (prefix.startsWith("+")) prefix else "+$prefix"

    override fun toString(): String = "$name ($formattedCountryCode)"
}

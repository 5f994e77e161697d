/*
 * Wraps android.util.Log behind one process-wide switch: each logging method checks the enabled
 * field and returns 0 instead of writing when it is false. The formatting overloads first build
 * the text through StringUtils.JSONException and then delegate to the plain-string method of the
 * same level. Nearly every call moves the two counters by adding a constant and reducing mod 128,
 * and on several paths the parity of that sum decides whether the method returns or throws. decode
 * runs inside v, w, d and i before their enabled check and reads from one of three sources chosen
 * by flags that initCipher sets once. logLong and logIntent build on the verbose and debug
 * methods, and the aliases at the end forward to the same methods.
 */
package com.netflix.mediaclient

import android.content.Intent
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.b.a.ExtLogger
import com.netflix.mediaclient.util.StringUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object Log {
    /**
     * Set true by initCipher; decode tests it only after jsonFlag, so while jsonFlag is also true
     * the char-source branch is not reached.
     */
    private var authFlag: Boolean = false
    /**
     * Only disable writes false, and no shown method sets it back, so once cleared every level
     * returns 0 for the rest of the process.
     */
    private var enabled: Boolean = true
    /**
     * Tested first in decode; when true, decode reads from the byte source and ignores the other
     * two.
     */
    private var jsonFlag: Boolean = false
    /**
     * Subtracted from every character decode looks up; initCipher sets it to 29.
     */
    private var cipherOffset: Int = 29
    /**
     * The lookup table decode indexes into; initCipher replaces it when the object is created.
     */
    private var cipherTable: CharArray = CharArray(0)
    // State counters driving the parity checks in every method
    private var counterA: Int = 1
    /**
     * Starts at 0, but init overwrites it before any method can run.
     */
    private var counterB: Int = 0
    init {
        // Runs before enabled is set, so decode's flags and table are in place before the first
        // logging call.
        initCipher()
        enabled = true
        // With counterA still 1 this gives (1 + 49) % 128 = 50.
        counterB = (counterA + 49) % 128
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        // counterA is read once, so both steps below start from the same value. With counterA = 1,
        // 1 + 91 = 92 and 1 + 7 = 8 are both even, so the method returns enabled.
        val start = counterA
        val i = start + 91
        counterB = i % 128
        val result = enabled
        if (i % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        val next = start + 7
        counterB = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    @JvmStatic
    fun logIntent(tag: String?, message: String?, intent: Intent) {
        val i = counterB + 95
        counterA = i % 128
        if (i % 2 != 0) {
            d(tag, message!!)
            d(tag, describeIntent(intent))
            val i3 = counterB + 63
            counterA = i3 % 128
            if (i3 % 2 != 0) {
                return
            }
            throw NullPointerException()
        }
        d(tag, message!!)
        d(tag, describeIntent(intent))
        throw NullPointerException()
    }


    @JvmStatic
    fun disable() {
        val i = counterB + 51
        val i1 = i % 128
        counterA = i1
        enabled = false
        val i3 = i1 + 3
        counterB = i3 % 128
        if (i3 % 2 != 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun e(tag: String?, ex: Exception) {
        // Routes through the vararg error overload with no arguments, so the text still passes
        // through StringUtils.JSONException. A null ex.message becomes the text "null" through
        // string concatenation.
        e(tag, ex, "Exception msg: " + ex.message, *arrayOf<Any>())
        val i1 = counterB + 19
        counterA = i1 % 128
    }



    @JvmStatic
    fun v(tag: String?, message: String): Int {
        val i = counterB + 77
        counterA = i % 128
        if (i % 2 == 0) {
            // decode runs whether logging is on or off, and its result is discarded; counterB's
            // parity only chooses the offset expression.
            decode(null, "", null, 6 / TextUtils.indexOf("", "", 0, 1))
        } else {
            decode(null, "", null, 127 - TextUtils.indexOf("", "", 0, 0))
        }
        if (!enabled) {
            val i3 = counterB + 63
            counterA = i3 % 128
            return 0
        }
        val i4 = counterA + 101
        counterB = i4 % 128
        return if (i4 % 2 == 0) {
            android.util.Log.v(tag, message)
        } else {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun logLong(tag: String?, message: String?) {
        if (message == null) {
            val i1 = counterB + 23
            counterA = i1 % 128
            return
        }

        if (message.length <= 4000) {
            v(tag, message) // 消息足够短，直接打印
        } else {
            // Example: 9000 characters gives chunkCount = 2, so three pieces are written, covering
            // 0–4000, 4000–8000 and 8000 to the end.
            val chunkCount = message.length / 4000
            // The range is inclusive so the final partial piece is reached; when max reaches or
            // passes the length, that piece runs to the end of the string.
            for (i in 0..chunkCount) {
                val max = 4000 * (i + 1)
                if (max >= message.length) {
                    v(tag, message.substring(4000 * i))
                    val i3 = counterA + 31
                    counterB = i3 % 128
                } else {
                    v(tag, message.substring(4000 * i, max))
                }
                if (i != chunkCount) {
                    val i5 = counterB + 37
                    counterA = i5 % 128
                }
            }
        }
    }

    private fun describeIntent(intent: Intent): String {
        // A null dataString becomes empty text. Otherwise it is URL-decoded as UTF-8, and if that
        // charset is rejected the raw string is kept with a prefix naming the exception.
        val uri = try {
            val decoded = if (intent.dataString == null) "" else URLDecoder.decode(intent.dataString, "utf-8")
            val i = counterB + 81
            counterA = i % 128
            decoded
        } catch (e: UnsupportedEncodingException) {
            "UnsupportedEncodingException: " + intent.dataString
        }
        // The category set and the extras bundle are rendered with toString, and either one being
        // null yields empty text.
        val categories = if (intent.categories == null) "" else intent.categories.toString()
        var extras = ""
        if (intent.extras == null) {
            val i = counterB + 51
            counterA = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
        } else {
            extras = intent.extras.toString()
            val i2 = counterA + 123
            counterB = i2 % 128
        }
        // The uri line shows the raw dataString and decodedUri shows the decoded form. trimIndent
        // removes the shared leading whitespace so the block starts at "Intent".
        return """
            Intent
                action: ${intent.action}
                uri: ${intent.dataString}
                decodedUri: $uri
                categories: $categories
                extras: $extras
        """.trimIndent()
    }

    @JvmStatic
    fun v(tag: String?, message: String, vararg args: Any): Int {
        val i = counterB + 35
        counterA = i % 128
        return if (i % 2 != 0) {
            // Both branches format and log before the parity outcome is known, so the message is
            // written either way.
            val format = StringUtils.JSONException(message, *args)
            v(tag, format)
        } else {
            val format = StringUtils.JSONException(message, *args)
            v(tag, format)
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun d(tag: String?, e: Throwable, message: String?): Int {
        // Unlike the plain-string forms, this checks enabled before any counter step and returns
        // android.util.Log.d's result directly.
        return if (enabled) {
            val i = android.util.Log.d(tag, message, e)
            val i2 = counterA + 15
            counterB = i2 % 128
            i
        } else {
            val i3 = counterB + 71
            counterA = i3 % 128
            0
        }
    }

    @JvmStatic
    fun v(tag: String?, e: Throwable, message: String?): Int {
        val i = counterB + 77
        counterA = i % 128
        if (i % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        // The parity test comes before the enabled check, so its outcome does not depend on the
        // switch.
        if (!enabled) {
            return 0
        }
        val i1 = counterA + 35
        counterB = i1 % 128
        val i2 = android.util.Log.v(tag, message, e)
        val i3 = counterB + 73
        counterA = i3 % 128
        return i2
    }

    @JvmStatic
    fun i(tag: String?, message: String, vararg args: Any): Int {
        val i = counterA + 81
        counterB = i % 128
        // Delegates to the plain-string info method, which applies the enabled check and its own
        // decode call.
        val i2 = i(tag, StringUtils.JSONException(message, *args))
        val i3 = counterB + 113
        counterA = i3 % 128
        return if (i3 % 2 != 0) {
            i2
        } else {
            throw ArithmeticException("/ by zero")
        }
    }

    @JvmStatic
    fun w(tag: String?, message: String): Int {
        val i = counterB + 101
        counterA = i % 128
        if (i % 2 != 0) {
            // The sign of this converted value is mapped to -1, 0 or 1, and that term shifts the
            // offset passed to decode.
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            decode(null, "", null,
                (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 127)
        } else {
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            decode(null, "", null,
                77 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1))
        }
        if (enabled) {
            val i1 = counterB + 87
            counterA = i1 % 128
            val i2 = android.util.Log.w(tag, message)
            val i3 = counterB + 33
            counterA = i3 % 128
            return i2
        }
        val i4 = counterB + 3
        counterA = i4 % 128
        return if (i4 % 2 != 0) {
            0
        } else {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun w(tag: String?, message: String, vararg args: Any): Int {
        val i = counterB + 53
        counterA = i % 128
        // The counter steps around the call do not affect the returned value, which comes from the
        // plain warning method.
        val i3 = w(tag, StringUtils.JSONException(message, *args))
        val i4 = counterA + 119
        counterB = i4 % 128
        return i3
    }

    @JvmStatic
    fun e(tag: String?, message: String): Int {
        val i = counterA + 59
        counterB = i % 128
        if (!enabled) {
            return 0
        }
        val i2 = counterA + 27
        counterB = i2 % 128
        // Log.e is called before the second parity test, so the line is already written whatever
        // that test decides.
        val i3 = android.util.Log.e(tag, message)
        if (i2 % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        val i4 = counterA + 57
        counterB = i4 % 128
        return i3
    }

    @JvmStatic
    fun e(tag: String?, e: Throwable, message: String?): Int {
        val i = counterB + 1
        counterA = i % 128
        // Returns android.util.Log.e's result when enabled and 0 otherwise; no parity test guards
        // this method.
        return if (enabled) {
            android.util.Log.e(tag, message, e)
        } else {
            val i2 = counterB + 59
            counterA = i2 % 128
            0
        }
    }

    @JvmStatic
    fun d(tag: String?, message: String): Int {
        val i = counterB + 113
        counterA = i % 128
        if (i % 2 == 0) {
            // ViewConfiguration.getFadingEdgeLength only feeds the offset expression; like the
            // other levels, decode runs before the enabled check.
            decode(null, "", null, 3 / (ViewConfiguration.getFadingEdgeLength() + 32))
        } else {
            decode(null, "", null, (ViewConfiguration.getFadingEdgeLength() shr 16) + 127)
        }
        if (!enabled) {
            return 0
        }
        val d = android.util.Log.d(tag, message)
        val i2 = counterB + 69
        counterA = i2 % 128
        return d
    }

    @JvmStatic
    fun w(tag: String?, e: Throwable, message: String?): Int {
        val i = counterB + 77
        counterA = i % 128
        // The enabled check comes before the write and before the parity test, so a disabled
        // logger returns 0 on every path.
        if (!enabled) {
            return 0
        }
        val i2 = counterA + 49
        counterB = i2 % 128
        val i3 = android.util.Log.w(tag, message, e)
        if (i2 % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return i3
    }

    @JvmStatic
    fun d(tag: String?, message: String, vararg args: Any): Int {
        val i = counterA + 45
        counterB = i % 128
        // Formats first, then relies on the plain-string debug method for the enabled check.
        val i2 = d(tag, StringUtils.JSONException(message, *args))
        val i3 = counterB + 21
        counterA = i3 % 128
        return if (i3 % 2 != 0) {
            i2
        } else {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun e(tag: String?, tr: Throwable, message: String, vararg args: Any): Int {
        val i = counterB + 91
        counterA = i % 128
        // The named arguments pick the overload that takes a Throwable and a nullable message, not
        // the vararg one.
        val i2 = e(tag, e = tr, message = StringUtils.JSONException(message, *args))
        val i3 = counterB + 89
        counterA = i3 % 128
        return if (i3 % 2 != 0) {
            i2
        } else {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun i(tag: String?, message: String): Int {
        val i = counterA + 89
        counterB = i % 128
        if (i % 2 == 0) {
            // View.getDefaultSize only feeds decode's offset here, chosen by counterA's parity.
            decode(null, "", null, 127 - View.getDefaultSize(0, 0))
        } else {
            decode(null, "", null, 45 shl View.getDefaultSize(0, 0))
        }
        if (!enabled) {
            return 0
        }
        val i2 = counterB + 7
        counterA = i2 % 128
        val i3 = android.util.Log.i(tag, message)
        val i4 = counterA + 111
        counterB = i4 % 128
        return if (i4 % 2 == 0) {
            i3
        } else {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun e(tag: String?, message: String, vararg args: Any): Int {
        val i = counterB + 37
        counterA = i % 128
        // Formats and delegates to the plain error method, which holds the enabled check.
        val i2 = e(tag, StringUtils.JSONException(message, *args))
        val i3 = counterA + 77
        counterB = i3 % 128
        return i2
    }

    @JvmStatic
    fun stackTraceOf(e: Throwable?): String {
        val i = counterA + 85
        val i1 = i % 128
        counterB = i1
        if (e == null) {
            val r = i1 + 7
            counterA = r % 128
            return ""
        }
        return android.util.Log.getStackTraceString(e)
    }

    @JvmStatic
    fun i(tag: String?, e: Throwable, message: String?): Int {
        val i = counterB + 17
        counterA = i % 128
        // Writing happens only on the odd-parity branch, and there only when enabled.
        if (i % 2 != 0) {
            if (!enabled) return 0
            val i2 = android.util.Log.i(tag, message, e)
            val i3 = counterA + 61
            counterB = i3 % 128
            return i2
        }
        throw NullPointerException()
    }

    // Table-based decoder; the source it reads depends on the flags set by initCipher
    private fun decode(codes: IntArray?, byteSource: String?, charSource: String?, offset: Int): String {
        // Both optional sources are converted before the branch is chosen. ISO-8859-1 turns each
        // char into exactly one byte, so the byte count matches the string length.
        val chars = charSource?.toCharArray()
        val bytes = byteSource?.toByteArray(Charsets.ISO_8859_1)
        // The monitor on ExtLogger.NetworkError is held while ExtLogger's shared AuthFailureError
        // and ParseError fields serve as loop length and index, so concurrent decode calls cannot
        // overwrite each other's loop state.
        synchronized(ExtLogger.NetworkError) {
            // The table and shift are read once, so the whole loop works from one snapshot.
            val table: CharArray = cipherTable
            val shift: Int = cipherOffset

            if (jsonFlag) { // read from the byte source
                ExtLogger.AuthFailureError = bytes!!.size
                val result = CharArray(ExtLogger.AuthFailureError)
                ExtLogger.ParseError = 0
                while (ExtLogger.ParseError < ExtLogger.AuthFailureError) {
                    val pos = ExtLogger.ParseError
                    // The output is reversed: position pos reads input index length − 1 − pos, so
                    // for three bytes result[0] comes from index 2. Bytes are signed, so values
                    // above 127 become negative before the offset is added.
                    result[pos] = table[bytes[ExtLogger.AuthFailureError - 1 - pos] + offset] - shift
                    ExtLogger.ParseError = pos + 1
                }
                return String(result)
            }
            if (authFlag) { // read from the char source
                ExtLogger.AuthFailureError = chars!!.size
                val result = CharArray(ExtLogger.AuthFailureError)
                ExtLogger.ParseError = 0
                while (ExtLogger.ParseError < ExtLogger.AuthFailureError) {
                    val pos = ExtLogger.ParseError
                    // Char source: the character code minus the offset selects the table entry,
                    // and the shift is then subtracted.
                    result[pos] = table[chars[ExtLogger.AuthFailureError - 1 - pos].code - offset] - shift
                    ExtLogger.ParseError = pos + 1
                }
                return String(result)
            }
            // Fallback used only when both flags are false; codes must then be non-null.
            ExtLogger.AuthFailureError = codes!!.size
            val result = CharArray(ExtLogger.AuthFailureError)
            ExtLogger.ParseError = 0
            while (ExtLogger.ParseError < ExtLogger.AuthFailureError) {
                val pos = ExtLogger.ParseError
                result[pos] = table[codes[ExtLogger.AuthFailureError - 1 - pos] - offset] - shift
                ExtLogger.ParseError = pos + 1
            }
            return String(result)
        }
    }

    // cipher methods
    private fun initCipher() {
        // Called only from init. It sets both flags true, and no other shown code changes them, so
        // decode always takes the byte-source branch.
        jsonFlag = true
        cipherTable = CharArray(0)
        cipherOffset = 29
        authFlag = true
    }

    // The SDK's callers use these names for the forms above: AuthFailureError = info (and the
    // enabled guard, and the stack-trace text), NetworkError = debug, NoConnectionError = error,
    // JSONException and ParseError = warning.
    @JvmStatic fun AuthFailureError(): Boolean = isEnabled()
    /**
     * Returns the same result as the no-argument AuthFailureError.
     */
    @JvmStatic fun isLoggable(): Boolean = isEnabled()
    @JvmStatic fun AuthFailureError(e: Throwable?): String = stackTraceOf(e)
    @JvmStatic fun getStackTraceString(e: Throwable?): String = stackTraceOf(e)
    @JvmStatic fun AuthFailureError(tag: String?, message: String): Int = i(tag, message)
    /**
     * The vararg aliases format here and call the plain-string method directly, bypassing the
     * object's own vararg overloads and their counter steps. They also accept null arguments,
     * which those overloads do not.
     */
    @JvmStatic fun AuthFailureError(tag: String?, message: String, vararg args: Any?): Int = i(tag, StringUtils.JSONException(message, *args))
    @JvmStatic fun NetworkError(tag: String?, message: String): Int = d(tag, message)
    @JvmStatic fun NetworkError(tag: String?, message: String, vararg args: Any?): Int = d(tag, StringUtils.JSONException(message, *args))
    /**
     * Forwards to the throwable debug method, which writes without any parity test.
     */
    @JvmStatic fun NetworkError(tag: String?, t: Throwable, message: String?): Int = d(tag, t, message)
    @JvmStatic fun NetworkError(tag: String?, t: Throwable, message: String, vararg args: Any?): Int = d(tag, t, StringUtils.JSONException(message, *args))
    @JvmStatic fun NoConnectionError(tag: String?, message: String): Int = e(tag, message)
    /**
     * Same target as the two-argument NoConnectionError.
     */
    @JvmStatic fun error(tag: String?, message: String): Int = e(tag, message)
    @JvmStatic fun NoConnectionError(tag: String?, message: String, vararg args: Any?): Int = e(tag, StringUtils.JSONException(message, *args))
    @JvmStatic fun NoConnectionError(tag: String?, t: Throwable, message: String?): Int = e(tag, t, message)
    @JvmStatic fun JSONException(tag: String?, message: String): Int = w(tag, message)
    @JvmStatic fun JSONException(tag: String?, message: String, vararg args: Any?): Int = w(tag, StringUtils.JSONException(message, *args))
    /**
     * Takes the message before the Throwable, the reverse of the ParseError form below, yet both
     * reach the same warning method.
     */
    @JvmStatic fun JSONException(tag: String?, message: String, t: Throwable): Int = w(tag, t, message)
    @JvmStatic fun ParseError(tag: String?, message: String): Int = w(tag, message)
    @JvmStatic fun ParseError(tag: String?, message: String, vararg args: Any?): Int = w(tag, StringUtils.JSONException(message, *args))
    @JvmStatic fun ParseError(tag: String?, t: Throwable, message: String?): Int = w(tag, t, message)
}

/*
 * Overrides the methods of com.netflix.games.c.NoConnectionError. Each tag-and-text overload
 * passes this, the tag and the text to a function on NoConnectionError.NetworkError. Each lambda
 * overload passes an empty string and a computed length to the private decode and never calls the
 * lambda. Every method first steps the companion counters slotA and slotB by a constant modulo
 * 128. The parity of those sums picks the branch and decides whether an ArithmeticException or
 * NullPointerException is thrown after the main call. The companion's init block sets the counters
 * and the four decode keys before any method runs.
 */
package com.netflix.games

import android.graphics.Color
import android.view.ViewConfiguration

import com.b.a.reinitForVppa

class AuthFailureError : com.netflix.games.c.NoConnectionError {

    /**
     * With the counters as the companion init leaves them (slotA 125, slotB 0), slotA + 81 is 206,
     * so slotB becomes 78 and the even sum picks 76, giving Color.blue(0) + 7 as the length; slotA
     * + 9 is then 134, which is even, so nothing is thrown.
     */
    override fun AuthFailureError(tag: String, function: () -> String) {
        val i = slotA + 81
        slotB = i % 128
        val i1 = if (i % 2 != 0) 19 else 76
        decode("", if (i1 != 19) Color.blue(0) + 7 else Color.blue(1) * 23).intern()

        val i2 = slotA + 9
        slotB = i2 % 128
        if (i2 % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun JSONException(tag: String, text: String) {
        val i = slotB + 37
        slotA = i % 128
        // An even sum picks 34, so ArithmeticException is thrown after the text is passed on; an
        // odd sum goes on to a second check, where an even slotB + 17 throws NullPointerException.
        val i1 = if (i % 2 == 0) 34 else 32
        com.netflix.games.c.NoConnectionError.NetworkError.ParseError(this, tag, text)
        if (i1 == 34) {
            throw ArithmeticException("/ by zero")
        }
        val i3 = slotB + 17
        slotA = i3 % 128
        if (i3 % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun NetworkError(tag: String, text: String) {
        val i = slotA + 85
        slotB = i % 128
        val i1 = if (i % 2 != 0) 22 else 12
        com.netflix.games.c.NoConnectionError.NetworkError.AuthFailureError(this, tag, text)
        // Only the even path (12) reaches the second parity check; the odd path throws
        // NullPointerException right after passing the text on.
        if (i1 == 12) {
            val i2 = slotA + 45
            slotB = i2 % 128
            if (i2 % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        } else {
            throw NullPointerException()
        }
    }

    override fun NetworkError(tag: String, function: () -> String) {
        val i = slotA + 83
        slotB = i % 128

        decode("", Color.red(0) + 7).intern()

        val i2 = slotB + 39
        slotA = i2 % 128
    }

    override fun NoConnectionError(tag: String, text: String) {
        val i = slotB + 29
        slotA = i % 128
        com.netflix.games.c.NoConnectionError.NetworkError.JSONException(this, tag, text)
        val i2 = slotA + 59
        slotB = i2 % 128
    }

    override fun NoConnectionError(tag: String, function: () -> String) {
        val i = slotB + 37
        slotA = i % 128

        decode("", 7 - Color.green(0)).intern()

        val i2 = slotA + 51
        slotB = i2 % 128
        if (i2 % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    override fun ParseError(tag: String, function: () -> String) {
        val i = slotA + 21
        slotB = i % 128

        // The scroll delay shifted right by 16 is added to 7 to form the requested length.
        decode("", (ViewConfiguration.getScrollDefaultDelay() shr 16) + 7).intern()

        val i2 = slotB + 41
        slotA = i2 % 128
        if (i2 % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    companion object ParseError {
        private var keyA: Char = '\u0000'
        private var keyB: Char = '\u0000'
        private var keyC: Char = '\u0000'
        private var keyD: Char = '\u0000'

        // Decrypts an obfuscated string, two chars at a time in 16 rounds each.
        private fun decode(str: String, i: Int): String {
            if (str.isEmpty()) return ""
            val initString = str.toCharArray()
            // The shared index reinitForVppa.JSONException is reset and advanced only while the
            // lock on reinitForVppa.NetworkError is held, so concurrent callers do not interleave
            // their use of it.
            synchronized(reinitForVppa.NetworkError) {
                val toDecode = CharArray(initString.size)
                reinitForVppa.JSONException = 0
                val buffer = CharArray(2)
                // Input is read in pairs, so each pass uses the characters at index and index + 1
                // and then advances by 2.
                while (reinitForVppa.JSONException < initString.size) {
                    buffer[0] = initString[reinitForVppa.JSONException]
                    buffer[1] = initString[reinitForVppa.JSONException + 1]
                    var key = 58224
                    // Each pair goes through 16 rounds: the round constant starts at 58224 and
                    // drops by 40503 each round, and toChar keeps every result within 16 bits.
                    for (j in 0..15) {
                        buffer[1] =
                            (buffer[1].code - ((buffer[0].code + key) xor ((buffer[0].code shl 4) + keyD.code) xor ((buffer[0].code ushr 5) + keyA.code))).toChar()
                        buffer[0] =
                            (buffer[0].code - ((buffer[1].code + key) xor ((buffer[1].code shl 4) + keyC.code) xor ((buffer[1].code ushr 5) + keyB.code))).toChar()
                        key -= 40503
                    }
                    val position = reinitForVppa.JSONException
                    toDecode[position] = buffer[0]
                    toDecode[position + 1] = buffer[1]
                    reinitForVppa.JSONException = position + 2
                }
                // Only the first i decoded characters are returned, so i must not exceed the input
                // length.
                return String(toDecode, 0, i)
            }
        }

        /**
         * Read and rewritten by every override; only their parity steers the branches.
         */
        private var slotA: Int = 1
        private var slotB: Int = 0
        /**
         * Sets the four keys that decode mixes into every round.
         */
        internal fun init() {
            keyA = '\uf092'
            keyB = '\u49ba'
            keyC = '\uf257'
            keyD = '\u7ae7'
        }
        /**
         * Runs when the companion is initialized, after the field initializers: it sets the keys,
         * and slotA ends at 125 because slotB is 0.
         */
        init {
            slotA = 1
            init()
            val i = slotB + 125
            slotA = i % 128
        }
    }
}

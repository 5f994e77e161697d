/*
 * Models a result that is either a failure carrying an error (ParseError, printed as Failure) or a
 * success carrying a value (AuthFailureError, printed as Success). The covariant type parameters
 * let Nothing fill the unused side. The top-level extensions branch on the case with when:
 * getOrElse computes a fallback from the error, getOrDefault builds on it, successOrNull maps a
 * failure to null, and JSONException and ParseError are aliases. ParseError also keeps two
 * companion counters, tickA and tickB, that its methods step modulo 128, and some equals outcomes
 * depend on their parity.
 */
package com.netflix.games

import android.graphics.PointF
import android.util.TypedValue
import android.view.KeyEvent

import com.b.a.values

sealed interface NetworkError<out Value, out Error> {
        class ParseError<Error>(val error: Error) :
            NetworkError<Nothing, Error> {
            /**
             * Each construction calls decode with arguments taken from platform calls, each float
             * comparison reducing its result to -1, 0 or 1; the string is interned and discarded.
             */
            init {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val length = PointF.length(0.0f, 0.0f)
                decode(
                    KeyEvent.getModifierMetaStateMask().toByte() + 6,
                    if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1,
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()
                ).intern()
            }

            /**
             * Returns the stored error; the counter updates do not change the result.
             */
            fun JSONException(): Error {
                val i = tickA + 15
                tickB = i % 128
                tickA = (tickB + 77) % 128
                return this.error
            }

            override fun equals(
                other: Any?
            ): Boolean {
                if (this === other) {
                    tickB = (tickA + 11) % 128
                    return true
                }

                // The result is the parity of tickB + 109: with the starting tickB of 1 the sum is
                // 110, which is even, so the answer is false.
                if (other !is ParseError<*>) {
                    val i = tickB + 109
                    tickA = i % 128
                    return i % 2 != 0
                }

                if (error != other.error) {
                    return false
                }

                // With equal errors, an odd tickA + 47 gives true and an even one throws
                // NullPointerException; from a tickA of 0 the sum is 47, so the answer is true.
                val i = tickA + 47
                tickB = i % 128
                if (i % 2 != 0) {
                    return true
                }
                throw NullPointerException()
            }

            override fun hashCode(): Int {
                tickA = (tickB + 19) % 128
                // Kotlin's hashCode on a nullable receiver gives 0 for a null error, so this works
                // for any Error.
                val hashCode = error.hashCode()
                tickA = (tickB + 17) % 128
                return hashCode
            }

            override fun toString(): String {
                val s = "Failure(error=$error)"
                tickA = (tickB + 93) % 128
                return s
            }

            companion object {
                private var table: CharArray = CharArray(0)
                private val mask: Long = -1003253498819102410L
                private var tickA = 0
                private var tickB = 1

                // Decodes an obfuscated string from the character table.
                private fun decode(i: Int, i2: Int, c: Char): String {
                    // An empty table returns an empty string before any lock is taken.
                    if (table.isEmpty()) return ""
                    // The position counter values.NoConnectionError is shared, so it is reset and
                    // advanced only under the lock on values.NetworkError.
                    synchronized(values.NetworkError) {
                        val cArr = CharArray(i)
                        values.NoConnectionError = 0
                        while (true) {
                            val j = values.NoConnectionError
                            if (j >= i) {
                                return String(cArr)
                            }
                            // Character j is table[i2 + j] xor (j * mask) xor c, computed in 64
                            // bits and truncated to a char; for j = 0 the mask term is zero,
                            // leaving table[i2] xor c.
                            cArr[j] =
                                (table[i2 + j].code.toLong() xor (j.toLong() * mask) xor c.code.toLong()).toInt()
                                    .toChar()
                            values.NoConnectionError = j + 1
                        }
                    }
                }
            }
        }

        /**
         * Success case: equality and hashing depend only on value, and no counters are touched.
         */
        class AuthFailureError<Value>(val value: Value) : NetworkError<Value, Nothing> {
            fun NetworkError(): Value = value

            override fun equals(other: Any?): Boolean {
                if (this === other) return true

                if (other !is AuthFailureError<*>) return false

                if (value != other.value) return false

                return true
            }

            override fun hashCode() = value.hashCode()

            override fun toString() = "Success(value=$value)"
        }
    }

/** @return The left value of this or [default]. */
fun <A : Any, X> NetworkError<A, X>.getOrDefault(default: A): A =
    getOrElse {
      // Evaluated only for a failure; a success returns its own value.
      default
    }

/** @return The left side of the [NetworkError] or null. */
fun <A, X> NetworkError<A, X>.successOrNull(): A? =
    when (this) {
      is NetworkError.ParseError -> null
      is NetworkError.AuthFailureError -> value
    }

/** @return The left side of the disjunction or the result of `default(failure)`. */
fun <A, X> NetworkError<A, X>.getOrElse(default: (X) -> A): A =
    when (this) {
      is NetworkError.ParseError -> default(error)
      is NetworkError.AuthFailureError -> value
    }

/** The names the SDK's callers use for [successOrNull] and [getOrDefault]. */
fun <A, X> NetworkError<A, X>.JSONException(): A? = successOrNull()

/**
 * The A : Any bound keeps default non-null, so the result is never null.
 */
fun <A : Any, X> NetworkError<A, X>.ParseError(default: A): A = getOrDefault(default)

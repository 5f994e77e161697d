/*
 * Converts a response holding a list of achievement mark-as-read results to and from typed
 * objects, using Apollo Kotlin adapters. ParseError reads the one top-level list field.
 * NetworkError handles each list element: it reads __typename first, rewinds, then fills whichever
 * of three fragment results has a matching type. NoConnectionError, JSONException and
 * AuthFailureError each read the flat fields of one fragment. Elements are wrapped with obj(true),
 * which buffers each object so it can be rewound and read again. Two fragment adapters get their
 * second key from a private decode routine that takes a lock and writes static fields of an
 * outside class.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import android.graphics.ImageFormat
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Holds stateless adapter objects that call each other by simple name. Inside this class,
 * JSONException, AuthFailureError and NoConnectionError resolve to the nested adapters, not to the
 * same-named data classes in the canSendEvent package that they produce.
 */
public class startSession {
    /**
     * Root adapter that maps the whole response object to a NoConnectionError data instance
     * holding the list of per-element results.
     */
    public object ParseError : Adapter<Any> {
        private val RESPONSE_NAMES: List<String> = listOf("ngpAchievement_unlockedMarkAsRead")

        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.canSendEvent.NoConnectionError {
            var achievements: List<com.netflix.nfgsdk.internal.graphql.data.canSendEvent.JSONException>? =
                    null
            // selectName returns 0 for the known key, and -1 once the object has no more names,
            // which ends the loop. Unknown keys are skipped inside selectName.
            while (true) {
                val index = reader.selectName(RESPONSE_NAMES)
                if (index == 0) {
                    // obj(true) makes each element's object start and end around NetworkError and
                    // buffers it, which NetworkError's rewind calls depend on; list() then maps
                    // the JSON array element by element.
                    achievements = NetworkError.obj(true).list()
                        .fromJson(reader, customScalarAdapters) as List<com.netflix.nfgsdk.internal.graphql.data.canSendEvent.JSONException>
                    continue
                }
                break
            }

            // The list field is required; if the key never appeared, achievements stays null and
            // the !! throws a NullPointerException.
            return com.netflix.nfgsdk.internal.graphql.data.canSendEvent.NoConnectionError(achievements!!)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Any) {
            val _InAppMessageActionResponseImpl: com.netflix.nfgsdk.internal.graphql.data.canSendEvent.NoConnectionError =
                    value as com.netflix.nfgsdk.internal.graphql.data.canSendEvent.NoConnectionError
            writer.name("ngpAchievement_unlockedMarkAsRead")
            // The same obj(true).list() wrapper writes the array and the braces of each element,
            // so NetworkError.toJson only writes the inner fields.
            NetworkError.obj(true).list().toJson(writer, customScalarAdapters,
                _InAppMessageActionResponseImpl.ngpAchievement_unlockedMarkAsRead)
        }
    }

    /**
     * Reads one polymorphic list element, whose concrete type is named by __typename, into a
     * JSONException data instance with at most one non-null fragment.
     */
    public object NetworkError : Adapter<Any> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.canSendEvent.JSONException {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename fails with IllegalStateException, because the fragment choice
            // below cannot be made without it.
            check(__typename != null) {
                "__typename was not found".toString()
            }
            // The first loop consumed the object up to its end. Rewinding, which the buffered
            // reader from obj(true) allows, lets each fragment adapter scan the same fields again
            // from the start.
            reader.rewind()
            var _NGPAchievement_MarkAsReadSuccess:
                    com.netflix.nfgsdk.internal.graphql.data.canSendEvent.ParseError? = null
            // possibleTypes with a single name matches only when __typename equals it. Since the
            // three names differ, at most one of the three fragments is parsed and the others stay
            // null.
            if (possibleTypes("NGPAchievement_MarkAsReadSuccess").evaluate(
                    customScalarAdapters.variables(), __typename)) {
                _NGPAchievement_MarkAsReadSuccess =
                    NoConnectionError.fromJson(reader, customScalarAdapters)
            }

            // Each branch rewinds again, so the order of the three checks does not affect what a
            // fragment adapter sees.
            reader.rewind()
            var _NGPAchievement_UnknownAchievementError:
                    com.netflix.nfgsdk.internal.graphql.data.canSendEvent.ResourceLocationType? =
                    null
            if (possibleTypes("NGPAchievement_UnknownAchievementError").evaluate(
                    customScalarAdapters.variables(), __typename)) {
                _NGPAchievement_UnknownAchievementError =
                    JSONException.fromJson(reader, customScalarAdapters)
            }

            reader.rewind()
            var _NGPAchievement_AchievementLockedError:
                    com.netflix.nfgsdk.internal.graphql.data.canSendEvent.AuthFailureError? =
                    null
            if (possibleTypes("NGPAchievement_AchievementLockedError").evaluate(
                    customScalarAdapters.variables(), __typename)) {
                _NGPAchievement_AchievementLockedError =
                    AuthFailureError.fromJson(reader, customScalarAdapters)
            }

            return com.netflix.nfgsdk.internal.graphql.data.canSendEvent.JSONException(__typename, _NGPAchievement_MarkAsReadSuccess, _NGPAchievement_UnknownAchievementError, _NGPAchievement_AchievementLockedError)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Any) {
            val value: com.netflix.nfgsdk.internal.graphql.data.canSendEvent.JSONException =
                    value as com.netflix.nfgsdk.internal.graphql.data.canSendEvent.JSONException
            // Writes __typename and then the fields of each non-null fragment directly into the
            // same object, so the output is flat, like the input these adapters read.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            if (value.onNGPAchievement_MarkAsReadSuccess != null) {
                NoConnectionError.toJson(writer, customScalarAdapters,
                    value.onNGPAchievement_MarkAsReadSuccess)
            }
            if (value.onNGPAchievement_UnknownAchievementError != null) {
                JSONException.toJson(writer, customScalarAdapters, value.onNGPAchievement_UnknownAchievementError)
            }
            if (value.onNGPAchievement_AchievementLockedError != null) {
                AuthFailureError.toJson(writer, customScalarAdapters,
                    value.onNGPAchievement_AchievementLockedError)
            }
        }
    }

    /**
     * Adapter for the success fragment. Its three fields are all required, and fields outside
     * RESPONSE_NAMES are skipped by selectName.
     */
    public object NoConnectionError : Adapter<Any> {
        private val RESPONSE_NAMES: List<String> = listOf("achievementName", "idempotentKey", "readAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.canSendEvent.ParseError {
            var achievementName: String? = null
            var idempotentKey: String? = null
            var readAt: Any? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> idempotentKey = StringAdapter.fromJson(reader, customScalarAdapters)
                    // readAt is read with AnyAdapter, so its value is kept as whatever generic
                    // JSON value the reader yields (map, list, string, number or boolean) rather
                    // than a typed value.
                    2 -> readAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Each !! throws NullPointerException when its key was absent. An explicit JSON null
            // would likewise fail here, or earlier inside StringAdapter.
            return com.netflix.nfgsdk.internal.graphql.data.canSendEvent.ParseError(achievementName!!, idempotentKey!!, readAt!!)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Any) {
            val value: com.netflix.nfgsdk.internal.graphql.data.canSendEvent.ParseError = value as com.netflix.nfgsdk.internal.graphql.data.canSendEvent.ParseError
            writer.name("achievementName")
            StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
            writer.name("idempotentKey")
            StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
            writer.name("readAt")
            AnyAdapter.toJson(writer, customScalarAdapters, value.readAt)
        }
    }

    /**
     * Adapter for the locked-achievement fragment. It reads a required achievementName and a
     * nullable second field whose key comes from decode.
     */
    public object AuthFailureError : Adapter<Any> {
        // Subtracted from every decoded character
        private const val CHAR_OFFSET = 72

        /**
         * The second key is computed once, when the object is initialized, from decode with
         * arguments derived from platform calls. If decode yields an empty string, ifEmpty
         * substitutes the name of the data class's message property.
         */
        private val RESPONSE_NAMES: List<String> = listOf("achievementName",
            decode("", false, (Process.myPid() shr 22) + 7, TextUtils.getTrimmedLength("") + 177,
                1 - ImageFormat.getBitsPerPixel(0)).intern().ifEmpty { com.netflix.nfgsdk.internal.graphql.data.canSendEvent.AuthFailureError::message.name })

        // Decodes an obfuscated string
        private fun decode(s: String, reverse: Boolean, length: Int, shift: Int, rotate: Int): String {
            // With an empty source there is nothing to read, so the length argument is never used.
            if (s.isEmpty()) return ""
            val source = s.toCharArray()
            // The loop counter and the current character are kept in static fields of
            // com.b.a.valueOf, so the lock keeps concurrent callers from overwriting each other's
            // counter. Preconditions: length must not exceed s.length, and rotate must not exceed
            // length, or the array access and arraycopy throw.
            synchronized(com.b.a.valueOf.ParseError) {
                var result = CharArray(length)
                com.b.a.valueOf.AuthFailureError = 0
                while (com.b.a.valueOf.AuthFailureError < length) {
                    val index = com.b.a.valueOf.AuthFailureError
                    com.b.a.valueOf.NetworkError = source[index]
                    // Char arithmetic wraps at 16 bits. For example, a source char with code 100
                    // and a shift of 10 gives 100 + 10 - 72 = 38.
                    result[index] = com.b.a.valueOf.NetworkError + shift
                    result[index] = result[index] - CHAR_OFFSET
                    com.b.a.valueOf.AuthFailureError = index + 1
                }
                // Rotates left by rotate positions. With length 5, "abcde" and rotate 2: the tail
                // slots 3..4 get "ab" and the head slots 0..2 get "cde", giving "cdeab". A rotate
                // of zero or below leaves the array as it is.
                if (rotate > 0) {
                    com.b.a.valueOf.JSONException = rotate
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    System.arraycopy(copy, 0, result, length - com.b.a.valueOf.JSONException, com.b.a.valueOf.JSONException)
                    System.arraycopy(copy, com.b.a.valueOf.JSONException, result, 0, length - com.b.a.valueOf.JSONException)
                }
                // Reversal runs after rotation, so the two steps are not interchangeable. For
                // example, "cdeab" becomes "baedc".
                if (reverse) {
                    val reversed = CharArray(length)
                    com.b.a.valueOf.AuthFailureError = 0
                    while (com.b.a.valueOf.AuthFailureError < length) {
                        val index = com.b.a.valueOf.AuthFailureError
                        reversed[index] = result[length - index - 1]
                        com.b.a.valueOf.AuthFailureError = index + 1
                    }
                    result = reversed
                }
                return String(result)
            }
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.canSendEvent.AuthFailureError {
            var achievementName: String? = null
            var detail: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The second field is nullable; a missing key or a JSON null both leave detail
                    // null without failing.
                    1 -> detail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.netflix.nfgsdk.internal.graphql.data.canSendEvent.AuthFailureError(achievementName!!, detail)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Any) {
            val __AchievementLockedError: com.netflix.nfgsdk.internal.graphql.data.canSendEvent.AuthFailureError =
                    value as com.netflix.nfgsdk.internal.graphql.data.canSendEvent.AuthFailureError
            writer.name("achievementName")
            StringAdapter.toJson(writer, customScalarAdapters, __AchievementLockedError.achievementName)
            // The rotate argument for decode below is 2 minus the sign (1, 0 or -1) of
            // TypedValue.complexToFloat(0), so it ranges from 1 to 3.
            val complexToFloat = TypedValue.complexToFloat(0)
            // The output key is produced by a separate decode call with its own platform-derived
            // arguments, and it falls back to the message property name when decode yields an
            // empty string.
            writer.name(decode("", false, 7 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                TextUtils.getCapsMode("", 0, 0) + 177,
                2 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).intern().ifEmpty { com.netflix.nfgsdk.internal.graphql.data.canSendEvent.AuthFailureError::message.name })
            NullableStringAdapter.toJson(writer, customScalarAdapters, __AchievementLockedError.message)
        }
    }

    /**
     * Adapter for the unknown-achievement fragment. It has the same field shape as
     * AuthFailureError, but its second key comes from a different decode routine that draws its
     * characters from CHARS.
     */
    public object JSONException : Adapter<Any> {
        // Source characters for decoded strings
        private val CHARS: CharArray = charArrayOf()

        private val RESPONSE_NAMES: List<String> = listOf("achievementName", decode(true, intArrayOf(), "").intern().ifEmpty { com.netflix.nfgsdk.internal.graphql.data.canSendEvent.ResourceLocationType::message.name })

        // Decodes an obfuscated string
        private fun decode(reverse: Boolean, params: IntArray, s: String?): String {
            // Without parameters the routine returns an empty string at once, and s is not
            // examined.
            if (params.isEmpty()) return ""
            val bytes = s?.toByteArray(Charsets.ISO_8859_1)
            synchronized(com.b.a.send.JSONException) {
                // params must hold at least four entries: start and length select a slice of CHARS
                // (start + length must stay within CHARS); offset and rotate drive the final two
                // steps.
                val start = params[0]
                val length = params[1]
                val offset = params[2]
                val rotate = params[3]
                var result = CharArray(length)
                System.arraycopy(CHARS, start, result, 0, length)
                // When s is given, its ISO-8859-1 bytes act as a bit mask that must be at least
                // length long. Each output is twice the input code, plus 1 where the byte equals
                // 1, minus the previous output. For example, inputs 50 and 60 with bytes 0 and 1
                // give 100, then 120 + 1 - 100 = 21. A negative result wraps to the low 16 bits.
                if (bytes != null) {
                    val mixed = CharArray(length)
                    com.b.a.send.AuthFailureError = 0
                    var previous = '\u0000'
                    while (com.b.a.send.AuthFailureError < length) {
                        val index = com.b.a.send.AuthFailureError
                        if (bytes[index].toInt() == 1) {
                            mixed[index] = ((result[index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            mixed[index] = ((result[index].code shl 1) - previous.code).toChar()
                        }
                        previous = mixed[index]
                        com.b.a.send.AuthFailureError = index + 1
                    }
                    result = mixed
                }
                // Applies the same left rotation as in AuthFailureError.decode. In this routine it
                // runs after the mixing step and before reversal.
                if (rotate > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    System.arraycopy(copy, 0, result, length - rotate, rotate)
                    System.arraycopy(copy, rotate, result, 0, length - rotate)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    com.b.a.send.AuthFailureError = 0
                    while (com.b.a.send.AuthFailureError < length) {
                        val index = com.b.a.send.AuthFailureError
                        reversed[index] = result[length - index - 1]
                        com.b.a.send.AuthFailureError = index + 1
                    }
                    result = reversed
                }
                // The subtraction comes last here, after rotation and reversal, whereas
                // AuthFailureError.decode shifts characters first. A non-positive offset skips
                // this step.
                if (offset > 0) {
                    com.b.a.send.AuthFailureError = 0
                    while (com.b.a.send.AuthFailureError < length) {
                        val index = com.b.a.send.AuthFailureError
                        result[index] = result[index] - offset
                        com.b.a.send.AuthFailureError = index + 1
                    }
                }
                return String(result)
            }
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.canSendEvent.ResourceLocationType {
            var achievementName: String? = null
            var detail: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> detail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing achievementName throws NullPointerException at the !!; the second field
            // may stay null.
            return com.netflix.nfgsdk.internal.graphql.data.canSendEvent.ResourceLocationType(achievementName!!, detail)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Any) {
            val __AchievementLockedError: com.netflix.nfgsdk.internal.graphql.data.canSendEvent.ResourceLocationType =
                    value as com.netflix.nfgsdk.internal.graphql.data.canSendEvent.ResourceLocationType
            writer.name("achievementName")
            StringAdapter.toJson(
                writer, customScalarAdapters,
                __AchievementLockedError.achievementName
            )

            // Writes the second field under a key computed again on each call, with the same
            // arguments and fallback used for RESPONSE_NAMES above.
            writer.name(decode(true, intArrayOf(), "").intern().ifEmpty { com.netflix.nfgsdk.internal.graphql.data.canSendEvent.ResourceLocationType::message.name })
            NullableStringAdapter.toJson(
                writer, customScalarAdapters,
                __AchievementLockedError.message
            )
        }
    }
}

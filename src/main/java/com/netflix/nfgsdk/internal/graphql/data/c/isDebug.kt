/*
 * Response and variables adapters of unlockAchievements: each result is an unlock success or an
 * unknown/archived achievement error, told apart by __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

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
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation
import com.netflix.nfgsdk.internal.graphql.data.d.c.FlushPriorityEventAdapter

/**
 * Groups the unlockAchievements adapters. The Data adapter reads the result list, ResultAdapter
 * picks a fragment by __typename, and SuccessAdapter and ErrorAdapter read the fields of those
 * fragments.
 */
object isDebug {
    object JSONException {
        object NetworkError : Adapter<UnlockAchievementsMutation.Data> {
            private val names = listOf("ngpAchievement_unlock")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockAchievementsMutation.Data {
                var results: List<UnlockAchievementsMutation.NgpAchievement_unlock>? = null
                while (true) {
                    when (reader.selectName(names)) {
                        // obj(true) buffers each list element. ResultAdapter's rewind calls depend
                        // on that buffered reader to read the same element several times.
                        0 -> results = ResultAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // The list is required: results!! throws NullPointerException if
                // ngpAchievement_unlock was absent.
                return UnlockAchievementsMutation.Data(results!!)
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockAchievementsMutation.Data) {
                writer.name("ngpAchievement_unlock")
                ResultAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.ngpAchievement_unlock)
            }
        }
    }

    object ResultAdapter : Adapter<UnlockAchievementsMutation.NgpAchievement_unlock> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockAchievementsMutation.NgpAchievement_unlock {
            var typename: String? = null
            // This first pass reads only __typename and skips every other field, so __typename may
            // sit anywhere in the object.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws IllegalStateException with this message when the element has no __typename.
            check(typename != null) { "__typename was not found" }
            // Rewinds to the start of the object, because the loop above has already read to its
            // end. The fragment adapter then sees every field.
            reader.rewind()
            // evaluate is true when typename is that type. For example,
            // "NGPAchievement_UnlockSuccess" fills success, and the two error checks below then
            // give null.
            val success = if (possibleTypes("NGPAchievement_UnlockSuccess").evaluate(customScalarAdapters.variables(), typename))
                SuccessAdapter.fromJson(reader, customScalarAdapters) else null
            // The rewind runs whether or not the previous fragment was read, so each check starts
            // from the first field.
            reader.rewind()
            val unknown = if (possibleTypes("NGPAchievement_UnknownAchievementError").evaluate(customScalarAdapters.variables(), typename))
                // ErrorAdapter returns a (name, message) pair, which is unpacked into the
                // unknown-achievement class.
                ErrorAdapter.fromJson(reader, customScalarAdapters)
                    .let { UnlockAchievementsMutation.OnNGPAchievement_UnknownAchievementError(it.first, it.second) } else null
            reader.rewind()
            val archived = if (possibleTypes("NGPAchievement_ArchivedAchievementError").evaluate(customScalarAdapters.variables(), typename))
                ErrorAdapter.fromJson(reader, customScalarAdapters)
                    .let { UnlockAchievementsMutation.OnNGPAchievement_ArchivedAchievementError(it.first, it.second) } else null
            // A typename that matches none of the three leaves all fragments null, but the result
            // still carries the typename. For example, "NGPAchievement_ArchivedAchievementError"
            // gives (typename, null, null, archived).
            return UnlockAchievementsMutation.NgpAchievement_unlock(typename, success, unknown, archived)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockAchievementsMutation.NgpAchievement_unlock) {
            writer.name("__typename")
            // After __typename, the fields of each non-null fragment are written flat into the
            // same object, which mirrors how they were read.
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onNGPAchievement_UnlockSuccess?.let { SuccessAdapter.toJson(writer, customScalarAdapters, it) }
            value.onNGPAchievement_UnknownAchievementError?.let { ErrorAdapter.toJson(writer, customScalarAdapters, it.achievementName to it.message) }
            value.onNGPAchievement_ArchivedAchievementError?.let { ErrorAdapter.toJson(writer, customScalarAdapters, it.achievementName to it.message) }
        }
    }

    object SuccessAdapter : Adapter<UnlockAchievementsMutation.OnNGPAchievement_UnlockSuccess> {
        /**
         * Indexes 0 to 2 match achievementName, idempotentKey and unlockedAt.
         */
        private val names = listOf("achievementName", "idempotentKey", "unlockedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockAchievementsMutation.OnNGPAchievement_UnlockSuccess {
            var achievementName: String? = null
            var idempotentKey: String? = null
            var unlockedAt: Any? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> idempotentKey = StringAdapter.fromJson(reader, customScalarAdapters)
                    // AnyAdapter keeps unlockedAt as whatever JSON value arrived, such as a
                    // string, number, map or list, because the field is typed Any.
                    2 -> unlockedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // All three fields are required, and any one that is missing throws
            // NullPointerException.
            return UnlockAchievementsMutation.OnNGPAchievement_UnlockSuccess(achievementName!!, idempotentKey!!, unlockedAt!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockAchievementsMutation.OnNGPAchievement_UnlockSuccess) {
            writer.name("achievementName")
            StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
            writer.name("idempotentKey")
            StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
            writer.name("unlockedAt")
            AnyAdapter.toJson(writer, customScalarAdapters, value.unlockedAt)
        }
    }

    /** The two error shapes share achievementName and message. */
    object ErrorAdapter : Adapter<Pair<String, String?>> {
        private val names = listOf("achievementName", "message")

        /**
         * first holds achievementName and second holds message. ResultAdapter turns the pair into
         * the matching error class.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pair<String, String?> {
            var achievementName: String? = null
            var message: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // achievementName!! throws NullPointerException if the name is missing, while message
            // may stay null.
            return achievementName!! to message
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Pair<String, String?>) {
            writer.name("achievementName")
            StringAdapter.toJson(writer, customScalarAdapters, value.first)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.second)
        }
    }
}

/** Variables of unlockAchievements: the list of NGPAchievement_UnlockInput. */
object error {
    /**
     * input is written as a list of objects through FlushPriorityEventAdapter. There is no
     * nullable() here, so the list itself must not be null.
     */
    fun ParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockAchievementsMutation) {
        writer.name("input")
        FlushPriorityEventAdapter.obj().list().toJson(writer, customScalarAdapters, value.input)
    }
}

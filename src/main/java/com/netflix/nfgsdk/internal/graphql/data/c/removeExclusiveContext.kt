/*
 * Maps a response whose nullable "ngpLeaderboard_previousOccurrence" object leads, through nested
 * objects, to leaderboard entry data. Each adapter handles one level: ParseError handles the top
 * field, NoConnectionError the typed occurrence, NetworkError its leaderboard fields, and
 * AuthFailureError the typed playerCentricEntries. Both typed levels read __typename first, then
 * rewind the reader. They fill their type-specific part only when possibleTypes matches the
 * runtime type name; otherwise that part stays null. Writing follows the same nesting, and it
 * writes an optional part only when it is present.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.send

class removeExclusiveContext {
    object ParseError : Adapter<send.AuthFailureError> {
        private val fieldNames = listOf("ngpLeaderboard_previousOccurrence")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): send.AuthFailureError {
            var _previousOccurrence: send.JSONException? = null

            while (true) {
                when (reader.selectName(fieldNames)) {
                    // nullable() turns a JSON null into a Kotlin null. obj(true) buffers the
                    // object so that NoConnectionError can rewind it.
                    0 -> _previousOccurrence = NoConnectionError.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If the field is absent or null, the result carries null rather than failing, unlike
            // the required fields further down.
            return send.AuthFailureError(ngpLeaderboard_previousOccurrence = _previousOccurrence)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: send.AuthFailureError) {
            writer.name("ngpLeaderboard_previousOccurrence")
            NoConnectionError.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard_previousOccurrence)
        }
    }

    object NoConnectionError : Adapter<send.JSONException> {
        private val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): send.JSONException {
            var _typename: String? = null

            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException, because the type check below
            // needs it.
            val _rawName = _typename ?: error("__typename was not found")

            // The leaderboard fields are read again from the start of the object.
            reader.rewind()
            var _leaderboard: send.NoConnectionError? = null
            // For example, if __typename is "NGPLeaderboard", evaluate returns true and
            // NetworkError reads name and playerCentricEntries. For any other type name,
            // onNGPLeaderboard stays null.
            if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), _rawName)) {
                _leaderboard = NetworkError.fromJson(reader, customScalarAdapters)
            }
            return send.JSONException(
                __typename = _rawName,
                onNGPLeaderboard = _leaderboard,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: send.JSONException) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // A value whose type did not match carries no leaderboard part, so only __typename is
            // written for it.
            value.onNGPLeaderboard?.let { NetworkError.toJson(writer, customScalarAdapters, it) }
        }
    }

    object NetworkError : Adapter<send.NoConnectionError> {
        private val fieldNames = listOf("name", "playerCentricEntries")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): send.NoConnectionError {
            var _name: String? = null
            var _playerCentricEntries: send.ParseError? = null

            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the playerCentricEntries object, which AuthFailureError
                    // needs because it rewinds the reader.
                    1 -> _playerCentricEntries = AuthFailureError.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return send.NoConnectionError(
                name = _name!!,
                playerCentricEntries = _playerCentricEntries,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: send.NoConnectionError) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("playerCentricEntries")
            AuthFailureError.obj(true).nullable().toJson(writer, customScalarAdapters, value.playerCentricEntries)
        }
    }

    object AuthFailureError : Adapter<send.ParseError> {
        private val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): send.ParseError {
            var _typename: String? = null

            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            val _rawName = _typename ?: error("__typename was not found")

            // The fragment fields are read again from the start of the object.
            reader.rewind()
            var _fragment: com.netflix.nfgsdk.internal.graphql.data.fragment.send? = null
            // The entries fragment is read only when the type name matches
            // "NGPLeaderboard_EntriesConnection". For any other type, leaderboardEntries stays
            // null.
            if (possibleTypes("NGPLeaderboard_EntriesConnection").evaluate(customScalarAdapters.variables(), _rawName)) {
                _fragment = com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.JSONException.fromJson(reader, customScalarAdapters)
            }
            return send.ParseError(
                __typename = _rawName,
                leaderboardEntries = _fragment,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: send.ParseError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment fields are merged into the same JSON object after __typename, and they
            // are skipped when leaderboardEntries is null.
            value.leaderboardEntries?.let { com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.JSONException.toJson(writer, customScalarAdapters, it) }
        }
    }
}

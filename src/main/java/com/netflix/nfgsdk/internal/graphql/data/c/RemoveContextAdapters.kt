/*
 * Converts the JSON response of a slot-deletion GraphQL operation to and from generated model
 * classes, using Apollo adapters. Reading starts at JSONException, which reads the
 * "ngpProgress_deleteSlot" field through AuthFailureError. AuthFailureError first reads
 * "__typename", then picks which of values, NetworkError and valueOf to apply. values reads
 * "currentSnapshot" through ParseError, which hands the remaining fields to
 * getSession.LogEventAdapter. Both AuthFailureError and ParseError rewind the reader, so they
 * depend on the buffered reader that obj(true) gives them at each call site.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.getSession

/**
 * Only holds stateless singleton adapters, so one instance of each can be shared across parses.
 */
class RemoveContextAdapters {
    /**
     * Slot client id and last snapshot id of a successful slot deletion.
     */
    object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.removeContext.NetworkError> {
        /**
         * The position in this list is the index that selectName returns, so 0 means slotClientId
         * and 1 means lastSnapshotId.
         */
        private val names = listOf("slotClientId", "lastSnapshotId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.removeContext.NetworkError {
            var slotClientId : String? = null
            var lastSnapshotId : String? = null

            while(true){
                // Listed names return their index. Any other result ends the loop, which is how
                // the end of the object is detected. A repeated name overwrites the earlier value.
                val selectName = reader.selectName(names)
                when (selectName){
                    0 -> {
                        slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    1 -> {
                        lastSnapshotId = StringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    else -> {
                        // Both fields are required here, so a response missing either one fails
                        // with a NullPointerException from !! and does not build a partial object.
                        return com.netflix.nfgsdk.internal.graphql.data.removeContext.NetworkError(slotClientId!!, lastSnapshotId!!)
                    }
                }

            }
        }

        /**
         * Writes only name/value pairs with no beginObject or endObject. It relies on being called
         * inside an object that is already open, as AuthFailureError.toJson does.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.removeContext.NetworkError) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)

            writer.name("lastSnapshotId")
            StringAdapter.toJson(writer, customScalarAdapters, value.lastSnapshotId)
        }

    }

    /**
     * Slot conflict with the current snapshot.
     */
    object values : Adapter<com.netflix.nfgsdk.internal.graphql.data.removeContext.values> {
        private val names = listOf("currentSnapshot")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.removeContext.values {
            var currentSnapshot : com.netflix.nfgsdk.internal.graphql.data.removeContext.ParseError? = null

            while(true){
                var selectName = reader.selectName(names)
                when (selectName){
                    0 -> {
                        // obj(true) buffers the nested object, which ParseError.fromJson needs for
                        // its rewind. nullable() maps a JSON null to a null currentSnapshot.
                        currentSnapshot = ParseError.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    }
                    else -> {
                        // If "currentSnapshot" never appears, the result carries null, the same as
                        // an explicit JSON null.
                        return com.netflix.nfgsdk.internal.graphql.data.removeContext.values(currentSnapshot)
                    }
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.removeContext.values) {
            writer.name("currentSnapshot")
            ParseError.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentSnapshot)
        }

    }

    /**
     * Validation error with an optional description.
     */
    object valueOf : Adapter<com.netflix.nfgsdk.internal.graphql.data.removeContext.valueOf> {
        private val names = listOf("description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.removeContext.valueOf {
            var description : String? = null

            while(true){
                var selectName = reader.selectName(names)
                when(selectName){
                    // A missing, null or repeated description is accepted; the last value read
                    // wins and defaults to null.
                    0 -> {description = NullableStringAdapter.fromJson(reader, customScalarAdapters) }
                    else -> return com.netflix.nfgsdk.internal.graphql.data.removeContext.valueOf(description)

                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.removeContext.valueOf) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }

    }

    /**
     * Result of deleting a slot; the fragment read depends on __typename.
     */
    object AuthFailureError: Adapter<com.netflix.nfgsdk.internal.graphql.data.removeContext.AuthFailureError>{
        /**
         * The first pass only looks for "__typename". The other fields are read later by the
         * fragment adapters after a rewind.
         */
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.removeContext.AuthFailureError {
            var __typename : String? = null

            while(true){
                var selectName = reader.selectName(names)
                when(selectName){
                    0 -> {__typename = StringAdapter.fromJson(reader, customScalarAdapters) }
                    else ->  break

                }
            }
            // Throws IllegalStateException when the object has no __typename, because the branch
            // choices below cannot be made without it.
            check(__typename != null, { "__typename was not found" })
            // Returns the reader to the start of the object, so each fragment adapter sees every
            // field wherever "__typename" appeared. This is only possible because JSONException
            // reads this adapter through obj(true).
            reader.rewind()
            // Each check compares the read __typename against one type name. For example,
            // "NGPProgress_DeleteSlotSuccess" fails this check and the third, and only the
            // NetworkError branch produces a value.
            val NGPProgress_SlotConflictError = if (possibleTypes("NGPProgress_SlotConflictError").evaluate(customScalarAdapters.variables(), __typename)) {
                RemoveContextAdapters.values.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            reader.rewind()
            val NGPProgress_DeleteSlotSuccess = if (possibleTypes("NGPProgress_DeleteSlotSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
                RemoveContextAdapters.NetworkError.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            reader.rewind()
            // The type checked here is NGPProgress_ValidationError. Its result fills the last
            // constructor argument through the valueOf adapter.
            val NGPProgress_DeleteSlotJsonException = if (possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.variables(), __typename)) {
                RemoveContextAdapters.valueOf.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            // An unrecognised __typename still parses, but all three fragment fields are null and
            // only __typename is kept.
            return com.netflix.nfgsdk.internal.graphql.data.removeContext.AuthFailureError(
                __typename,
                NGPProgress_SlotConflictError,
                NGPProgress_DeleteSlotSuccess,
                NGPProgress_DeleteSlotJsonException
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.removeContext.AuthFailureError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Every non-null fragment writes its fields into the same flat object after
            // __typename. A success value, for example, adds slotClientId and lastSnapshotId
            // beside it.
            if (value.onNGPProgress_SlotConflictError != null) {
                RemoveContextAdapters.values.toJson(writer, customScalarAdapters, value.onNGPProgress_SlotConflictError)
            }
            if (value.onNGPProgress_DeleteSlotSuccess != null) {
                RemoveContextAdapters.NetworkError.toJson(writer, customScalarAdapters, value.onNGPProgress_DeleteSlotSuccess)
            }
            if (value.onNGPProgress_ValidationError != null) {
                RemoveContextAdapters.valueOf.toJson(writer, customScalarAdapters, value.onNGPProgress_ValidationError)
            }
        }


    }

    object JSONException: Adapter<com.netflix.nfgsdk.internal.graphql.data.removeContext.JSONException>{
        /**
         * The top-level field read by this adapter; its value is the polymorphic result parsed by
         * AuthFailureError.
         */
        private val names = listOf("ngpProgress_deleteSlot")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.removeContext.JSONException {
            var code : com.netflix.nfgsdk.internal.graphql.data.removeContext.AuthFailureError? = null

            while (true){
                var selectName = reader.selectName(names)
                when(selectName){
                    0 -> {
                        // The buffered obj(true) wrapper is what lets AuthFailureError.fromJson
                        // rewind. nullable() turns a JSON null into a null result.
                        code = AuthFailureError.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    }
                    else -> {
                        // A missing field gives a null result without any error.
                        return com.netflix.nfgsdk.internal.graphql.data.removeContext.JSONException(code)
                    }
                }
            }

        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.removeContext.JSONException) {
            writer.name("ngpProgress_deleteSlot")
            AuthFailureError.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgress_deleteSlot)
        }

    }

    object ParseError: Adapter<com.netflix.nfgsdk.internal.graphql.data.removeContext.ParseError>{
        /**
         * As in AuthFailureError, the first pass reads only __typename and skips the remaining
         * fields.
         */
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.removeContext.ParseError {
            var __typename : String? = null

            while(true){
                var selectName = reader.selectName(names)
                when(selectName){
                    0 -> {__typename = StringAdapter.fromJson(reader, customScalarAdapters) }
                    else ->  break

                }
            }
            // Same precondition as in AuthFailureError: a missing __typename throws
            // IllegalStateException.
            check(__typename != null, { "__typename was not found" })
            // The rewind lets getSession.LogEventAdapter read the object again from its first
            // field. It depends on the obj(true) wrapper used by values.
            reader.rewind()
            // The fragment is always parsed, whatever the __typename, since no type condition
            // guards it.
            val fragment = getSession.LogEventAdapter.fromJson(reader, customScalarAdapters)
            return com.netflix.nfgsdk.internal.graphql.data.removeContext.ParseError(
                __typename,
                fragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.removeContext.ParseError) {

            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields go into the same object after __typename, mirroring how
            // fromJson reads both from one object.
            getSession.LogEventAdapter.toJson(writer, customScalarAdapters, value.snapshot)

        }

    }
}

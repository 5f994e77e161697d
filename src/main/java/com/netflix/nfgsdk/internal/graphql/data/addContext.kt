/*
 * Defines an Apollo Kotlin mutation that saves data into a named progress slot and models the
 * typed result. The runtime reads name(), id() and document(), writes the four constructor values
 * through serializeVariables, then decodes the JSON reply with adapter() into a NoConnectionError
 * tree. The reply's saveSlot field has three possible shapes: AuthFailureError keeps the
 * __typename plus three nullable branches, one for a slot conflict (ServerError then
 * NetworkError), one for success (valueOf then Request then JSONException) and one for validation
 * failure (values). Every nested class is an immutable value holder whose equals, hashCode and
 * toString cover all of its properties.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.getSession
import com.netflix.nfgsdk.internal.graphql.data.c.State
import com.netflix.nfgsdk.internal.graphql.data.c.snapshot
import com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.fragment.logEvent
import com.netflix.nfgsdk.internal.graphql.data.fragment.logPriorityEvent

/**
 * slotName and base64Data are required, matching the ID! and String! variables in document();
 * snapShotId and crc may be null, matching the nullable ID and String variables.
 */
class addContext(
    val slotName: String,
    val snapShotId: String?,
    val base64Data: String,
    val crc: String?
) : Mutation<addContext.NoConnectionError> {
    /**
     * Root data object of the mutation; ngpProgress_saveSlot is nullable, so a reply with that
     * field null still decodes, and hashCode then yields 0.
     */
    class NoConnectionError(
        val ngpProgress_saveSlot: AuthFailureError?
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoConnectionError) return false

            if (ngpProgress_saveSlot != other.ngpProgress_saveSlot) return false

            return true
        }

        override fun hashCode(): Int {
            return ngpProgress_saveSlot?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(" +
                    "ngpProgress_saveSlot=" + ngpProgress_saveSlot +
                    ")"
        }
    }

    /**
     * Holds one saveSlot result. Under GraphQL inline-fragment rules, a branch is filled only when
     * its type condition matches the returned __typename, so callers should test each branch for
     * null rather than assume one is set.
     */
    class AuthFailureError(
        val __typename: String,
        val onSlotConflictError: ServerError?,
        val onSaveSlotSuccess: valueOf?,
        val onValidationError: values?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthFailureError) return false

            if (__typename != other.__typename) return false
            if (onSlotConflictError != other.onSlotConflictError) return false
            if (onSaveSlotSuccess != other.onSaveSlotSuccess) return false
            if (onValidationError != other.onValidationError) return false

            return true
        }

        override fun hashCode(): Int {
            // Each null branch adds 0 to the fold, so with all three branches null the result is
            // 31*31*31 = 29791 times the __typename hash.
            var result = __typename.hashCode()
            result = 31 * result + (onSlotConflictError?.hashCode() ?: 0)
            result = 31 * result + (onSaveSlotSuccess?.hashCode() ?: 0)
            result = 31 * result + (onValidationError?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "NgpProgress_saveSlot(" +
                    "__typename=" + __typename +
                    ", onNGPProgress_SlotConflictError=" + onSlotConflictError +
                    ", onNGPProgress_SaveSlotSuccess=" + onSaveSlotSuccess +
                    ", onNGPProgress_ValidationError=" + onValidationError +
                    ")"
        }
    }

    /**
     * Conflict branch; currentSnapshot is nullable, so a conflict can arrive without the stored
     * snapshot.
     */
    class ServerError(
        val currentSnapshot: NetworkError?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServerError) return false

            if (currentSnapshot != other.currentSnapshot) return false

            return true
        }

        override fun hashCode(): Int {
            return currentSnapshot?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "OnNGPProgress_SlotConflictError(" +
                    "currentSnapshot=" + currentSnapshot +
                    ")"
        }
    }

    /**
     * Conflict snapshot, filled from the snapshot fragment spread, which per document() selects
     * id, createTimestamp and directDownload.base64Data, so this branch can carry the stored
     * payload.
     */
    class NetworkError(
        val __typename: String,
        val snapshot: logEvent
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkError) return false

            if (__typename != other.__typename) return false
            if (snapshot != other.snapshot) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + snapshot.hashCode()
            return result
        }

        override fun toString(): String {
            return "CurrentSnapshot(" +
                    "__typename=" + __typename +
                    ", snapshot=" + snapshot +
                    ")"
        }
    }

    /**
     * Success branch; slot is non-null here, so hashCode needs no null fallback.
     */
    class valueOf(
        val slot: Request
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is valueOf) return false

            if (slot != other.slot) return false

            return true
        }

        override fun hashCode(): Int {
            return slot.hashCode()
        }

        override fun toString(): String {
            return "OnNGPProgress_SaveSlotSuccess(" +
                    "slot=" + slot +
                    ")"
        }
    }

    /**
     * slotClientId is the field that document() fills from the slotName variable.
     */
    class Request(
        val slotClientId: String,
        val currentSnapshot: JSONException
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Request) return false

            if (slotClientId != other.slotClientId) return false
            if (currentSnapshot != other.currentSnapshot) return false

            return true
        }

        override fun hashCode(): Int {
            var result = slotClientId.hashCode()
            result = 31 * result + currentSnapshot.hashCode()
            return result
        }

        override fun toString(): String {
            return "Slot(" +
                    "slotClientId=" + slotClientId +
                    ", currentSnapshot=" + currentSnapshot +
                    ")"
        }
    }

    /**
     * Success snapshot, filled from the snapshotLite fragment spread, which selects only id and
     * createTimestamp, so no payload comes back on success.
     */
    class JSONException(
        val __typename: String,
        val snapshotLite: logPriorityEvent
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JSONException) return false

            if (__typename != other.__typename) return false
            if (snapshotLite != other.snapshotLite) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + snapshotLite.hashCode()
            return result
        }

        override fun toString(): String {
            return "CurrentSnapshot1(" +
                    "__typename=" + __typename +
                    ", snapshotLite=" + snapshotLite +
                    ")"
        }
    }

    /**
     * Validation failure branch; description may be null, and hashCode then yields 0.
     */
    class values(
        val description: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is values) return false

            if (description != other.description) return false

            return true
        }

        override fun hashCode(): Int {
            return description?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "OnNGPProgress_ValidationError(" +
                    "description=" + description +
                    ")"
        }
    }

    companion object {}

    /**
     * Constant operation identifier returned to the runtime alongside the document; it is not
     * computed from document() at run time.
     */
    override fun id(): String = "3d7fbb07a5fcc53de05168ca6e455792699e2404dd2f5562266c2fd62bd4d4e5"

    /**
     * Maps the Kotlin properties onto the input object: slotName to slotClientId, snapShotId to
     * currentSnapshotId, crc to crc32, and base64Data nested under data.base64Data. The three "...
     * on" blocks correspond to the three nullable branches of AuthFailureError.
     */
    override fun document(): String =
        "mutation NgpProgressSaveSlot(\$slotName: ID!, \$snapShotId: ID, \$base64Data: String!, \$crc: String) { ngpProgress_saveSlot(data: { slotClientId: \$slotName currentSnapshotId: \$snapShotId crc32: \$crc data: { base64Data: \$base64Data }  } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_SaveSlotSuccess { slot { slotClientId currentSnapshot { __typename ...snapshotLite } } } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }  fragment snapshotLite on NGPProgress_Snapshot { id createTimestamp }"

    /**
     * Same operation name as the one written in document().
     */
    override fun name(): String = "NgpProgressSaveSlot"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
    CustomScalarAdapters) {
        // Variable writing is delegated to snapshot.ParseError, which receives the writer, the
        // scalar adapters and this mutation instance.
        snapshot.ParseError(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the generated NoConnectionErrorAdapter as an Apollo object adapter, so decoding
     * produces the root NoConnectionError.
     */
    override fun adapter(): Adapter<NoConnectionError> = State.NoConnectionErrorAdapter.obj()

    /**
     * Root field named data; its type and selection set come from other generated objects, and
     * Apollo uses it when normalizing the reply into its cache.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = removeIfExclusiveContext.NetworkError.JSONException()
        )
            .selections(getSession.ParseError())
            .build()

    /**
     * Two mutations are equal when all four variables match, with null equal only to null, so
     * equal instances send identical variables.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is addContext) return false

        if (slotName != other.slotName) return false
        if (snapShotId != other.snapShotId) return false
        if (base64Data != other.base64Data) return false
        if (crc != other.crc) return false

        return true
    }

    /**
     * Nullable variables fold in as 0. For example, with snapShotId and crc null the result is
     * 961*h(slotName)+h(base64Data) after the third step, then 29791*h(slotName)+31*h(base64Data)
     * after the fourth.
     */
    override fun hashCode(): Int {
        var result = slotName.hashCode()
        result = 31 * result + (snapShotId?.hashCode() ?: 0)
        result = 31 * result + base64Data.hashCode()
        result = 31 * result + (crc?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every variable, including the full base64Data string.
     */
    override fun toString(): String {
        return "NgpProgressSaveSlotMutation(" +
                "slotName=" + slotName +
                ", snapShotId=" + snapShotId +
                ", base64Data=" + base64Data +
                ", crc=" + crc +
                ")"
    }
}

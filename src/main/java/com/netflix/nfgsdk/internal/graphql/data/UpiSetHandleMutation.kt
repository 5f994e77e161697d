/*
 * Describes a GraphQL mutation that sends one string variable, handle, and models its reply as a
 * tree of immutable holder classes. Apollo reads document(), name() and id() to send the request,
 * calls serializeVariables to write the handle variable, and uses adapter() to turn the JSON reply
 * into Data. The reply's upiSetHandle field has four possible shapes: a success branch carrying
 * the stored handle, or one of three error branches that each carry an alert built from the shared
 * AlertFields fragment. Each holder class compares and hashes field by field, so replies can be
 * compared and printed by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.addContextType
import com.netflix.nfgsdk.internal.graphql.data.c.getSchemaVersion
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

/**
 * GraphQL mutation that sets the user's UPI handle.
 */
class UpiSetHandleMutation(
    val handle: String
) : Mutation<UpiSetHandleMutation.Data> {

    /**
     * The text asks for __typename on the result and has one inline fragment per result type. The
     * two named fragments at the end go in the same string because alertFields spreads
     * localizedStringFields, and a GraphQL document must define every fragment it spreads.
     */
    override fun document(): String =
        "mutation upiSetHandle(\$handle: String!) { upiSetHandle(handle: \$handle) { __typename ... on UPISetHandleSuccess { handle { __typename fullHandle } } ... on UPIHandleValidationError { __typename alert { __typename ...alertFields } } ... on UPIHandleModerationError { __typename alert { __typename ...alertFields } } ... on UPIHandleUnavailableError { __typename alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"

    /**
     * Matches the operation name declared in document(), mutation upiSetHandle.
     */
    override fun name(): String = "upiSetHandle"

    /**
     * Fixed identifier handed to Apollo as the operation id; it is the same for every handle
     * value.
     */
    override fun id(): String = "fe304fcb786eec7c0bf52c29e06961582d9ffc6beb6cb4eb3728e69b90ca934b"

    /**
     * obj() from Apollo wraps the given object adapter so the reply's JSON object is read into a
     * Data instance.
     */
    override fun adapter(): Adapter<Data> = getSchemaVersion.JSONException.ParseError.obj()

    override fun serializeVariables(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ) {
        // Hands the writer, the scalar adapters and this mutation to a helper, which reads handle
        // from it. Because handle is a non-null String, it always matches the String! type
        // declared for $handle.
        addContextType.NoConnectionError(writer, customScalarAdapters, this)
    }

    /**
     * Builds the compiled root field named data, with its type and selection set supplied by
     * helper objects.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField
            = com.apollographql.apollo3.api.CompiledField.Builder("data", com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext.NetworkError.JSONException())
                .selections(com.netflix.nfgsdk.internal.graphql.data.a.reportOnStartSession.NetworkError())
                .build()

    /**
     * Two mutations are equal when their handle strings are equal, so two requests for the same
     * handle compare equal and share a hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpiSetHandleMutation) return false
        if (handle != (other as UpiSetHandleMutation).handle) return false

        return true
    }

    override fun hashCode(): Int {
        return handle.hashCode()
    }

    override fun toString() = "UpiSetHandleMutation(handle=$handle)"

    /**
     * Declared empty; it gives the class a Companion object that extension members can target.
     */
    companion object


    /**
     * Result of the upiSetHandle field. __typename names the concrete type the server returned,
     * and each nullable property holds the fields selected by the inline fragment for one of the
     * four types in document().
     */
    class UpiSetHandle(
        val __typename: String,
        val onUPISetHandleSuccess: OnUPISetHandleSuccess?,
        val onUPIHandleValidationError: OnUPIHandleValidationError?,
        val onUPIHandleModerationError: OnUPIHandleModerationError?,
        val onUPIHandleUnavailableError: OnUPIHandleUnavailableError?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpiSetHandle) return false
            if (__typename != (other as UpiSetHandle).__typename) return false
            if (onUPISetHandleSuccess != other.onUPISetHandleSuccess) return false
            if (onUPIHandleValidationError != other.onUPIHandleValidationError) return false
            if (onUPIHandleModerationError != other.onUPIHandleModerationError) return false
            if (onUPIHandleUnavailableError != other.onUPIHandleUnavailableError) return false

            return true
        }

        /**
         * Uses the usual 31-multiplier combination, and a null branch adds 0. For example, a value
         * whose four branches are all null hashes to __typename.hashCode() * 31^4.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (onUPISetHandleSuccess?.hashCode() ?: 0)
            result = 31 * result + (onUPIHandleValidationError?.hashCode() ?: 0)
            result = 31 * result + (onUPIHandleModerationError?.hashCode() ?: 0)
            result = 31 * result + (onUPIHandleUnavailableError?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "UpiSetHandle(__typename=$__typename, onUPISetHandleSuccess=$onUPISetHandleSuccess, onUPIHandleValidationError=$onUPIHandleValidationError, " +
            "onUPIHandleModerationError=$onUPIHandleModerationError, onUPIHandleUnavailableError=$onUPIHandleUnavailableError)"

    }

    /**
     * Top-level reply. upiSetHandle is nullable, and when it is null hashCode returns 0.
     */
    class Data(
        val upiSetHandle: UpiSetHandle?
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (upiSetHandle != (other as Data).upiSetHandle) return false

            return true
        }

        override fun hashCode(): Int {
            return upiSetHandle?.hashCode() ?: 0
        }

        override fun toString() = "Data(upiSetHandle=$upiSetHandle)"

    }

    /**
     * Success branch. Its handle is itself nullable, so a success can arrive without a handle
     * object.
     */
    class OnUPISetHandleSuccess(
        val handle: Handle?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUPISetHandleSuccess) return false
            if (handle != (other as OnUPISetHandleSuccess).handle) return false

            return true
        }

        override fun hashCode(): Int {
            return handle?.hashCode() ?: 0
        }

        override fun toString() = "OnUPISetHandleSuccess(handle=$handle)"

    }

    /**
     * Handle object returned on success, and its fullHandle may be null. For a __typename h and a
     * null fullHandle, hashCode is h.hashCode() * 31 + 0.
     */
    class Handle(val __typename: String, val fullHandle: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Handle) return false
            if (__typename != (other as Handle).__typename) return false
            if (fullHandle != other.fullHandle) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (fullHandle?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "Handle(__typename=$__typename, fullHandle=$fullHandle)"

    }

    /**
     * Validation-error branch. Its alert uses the Alert class, while the moderation and
     * unavailable branches use Alert1 and Alert2, even though all three hold the same fields.
     */
    class OnUPIHandleValidationError(
        val __typename: String,
        val alert: Alert?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUPIHandleValidationError) return false
            if (__typename != (other as OnUPIHandleValidationError).__typename) return false
            if (alert != other.alert) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (alert?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "OnUPIHandleValidationError(__typename=$__typename, alert=$alert)"

    }

    /**
     * Branch for the UPIHandleModerationError type in document(); it carries an Alert1.
     */
    class OnUPIHandleModerationError(
        val __typename: String,
        val alert: Alert1?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUPIHandleModerationError) return false
            if (__typename != (other as OnUPIHandleModerationError).__typename) return false
            if (alert != other.alert) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (alert?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "OnUPIHandleModerationError(__typename=$__typename, alert=$alert)"

    }

    /**
     * Branch for the UPIHandleUnavailableError type in document(); it carries an Alert2.
     */
    class OnUPIHandleUnavailableError(
        val __typename: String,
        val alert: Alert2?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUPIHandleUnavailableError) return false
            if (__typename != (other as OnUPIHandleUnavailableError).__typename) return false
            if (alert != other.alert) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (alert?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "OnUPIHandleUnavailableError(__typename=$__typename, alert=$alert)"

    }

    /**
     * Alert, Alert1 and Alert2 have identical fields, but equals first checks the exact class. So
     * an Alert and an Alert1 with the same __typename and alertFields are never equal.
     */
    class Alert(
        val __typename: String,
        val alertFields: AlertFields
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Alert) return false
            if (__typename != (other as Alert).__typename) return false
            if (alertFields != other.alertFields) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // alertFields is non-null, so unlike the nullable fields in the other holders it is
            // hashed with no 0 fallback.
            result = 31 * result + alertFields.hashCode()
            return result
        }

        override fun toString() = "Alert(__typename=$__typename, alertFields=$alertFields)"

    }

    /**
     * Alert held by the moderation-error branch; it follows the same equality and hashing rules as
     * Alert.
     */
    class Alert1(
        val __typename: String,
        val alertFields: AlertFields
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Alert1) return false
            if (__typename != (other as Alert1).__typename) return false
            if (alertFields != other.alertFields) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + alertFields.hashCode()
            return result
        }

        override fun toString() = "Alert1(__typename=$__typename, alertFields=$alertFields)"

    }

    /**
     * Alert held by the unavailable-error branch; it follows the same equality and hashing rules
     * as Alert.
     */
    class Alert2(
        val __typename: String,
        val alertFields: AlertFields
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Alert2) return false
            if (__typename != (other as Alert2).__typename) return false
            if (alertFields != other.alertFields) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + alertFields.hashCode()
            return result
        }

        override fun toString() = "Alert2(__typename=$__typename, alertFields=$alertFields)"

    }
}

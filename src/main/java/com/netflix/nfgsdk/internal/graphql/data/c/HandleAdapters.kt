/*
 * Adapters of the two UPI handle operations, under the names the operations call:
 * upiHandleAvailability (data.cancelSession) and upiSetHandle (data.UpiSetHandleMutation). Each
 * result is chosen by __typename; an error branch carries its alert (the alertFields fragment).
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.UpiSetHandleMutation
import com.netflix.nfgsdk.internal.graphql.data.cancelSession
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter

/** Reads the object's __typename, then rewinds so the branches read the same object from its start. */
private fun typenameOf(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String {
    // Stays null unless the object has a __typename key, and the loop below only fills it. Any
    // other key in the object does not stop the loop early.
    var typename: String? = null
    while (true) {
        // Each pass handles one listed name. The loop ends once selectName returns anything other
        // than 0, which happens when the object has no further listed name.
        when (reader.selectName(listOf("__typename"))) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
        }
    }
    // An object without __typename fails here with IllegalStateException, because every branch
    // choice below depends on this value.
    check(typename != null) { "__typename was not found" }
    // Rewinding needs a reader that can go back. Each caller in this file reaches typenameOf
    // through obj(true), the buffered object adapter.
    reader.rewind()
    return typename
}

/**
 * Reads one inline-fragment branch of a union object. It returns the adapter's value when typename
 * matches the named type, and null otherwise. The adapter reads fields of the current object
 * directly rather than opening a nested one.
 */
private fun <T> JsonReader.branch(type: String, typename: String, customScalarAdapters: CustomScalarAdapters, adapter: Adapter<T>): T? {
    // Each branch must start from the object's first field, because the previous branch may
    // already have read to the end of the object.
    rewind()
    // possibleTypes with a single name evaluates to true only when typename equals that name. For
    // example, typename "UPIHandleUnavailableError" gives a value from the Unavailable branch and
    // null from the UPIHandleAvailable one.
    return if (possibleTypes(type).evaluate(customScalarAdapters.variables(), typename)) adapter.fromJson(this, customScalarAdapters) else null
}

/** An object holding only __typename and the alertFields fragment (the alert of a handle error). */
private class AlertAdapter<T : Any>(private val build: (String, AlertFields) -> T, private val parts: (T) -> Pair<String, AlertFields>) : Adapter<T> {
    /**
     * Reads the object twice. The first pass reads __typename; the second pass starts again from
     * the beginning and reads the alertFields fragment. The reader must therefore be buffered, and
     * every use in this file wraps the adapter with obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T {
        val typename = typenameOf(reader, customScalarAdapters)
        return build(typename, AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
    }

    /**
     * parts splits the value back into the typename and the fragment that build combined. It
     * writes __typename and then the fragment's fields as siblings inside the object the caller
     * has already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
        val (typename, fields) = parts(value)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, typename)
        AlertFieldsAdapter.toJson(writer, customScalarAdapters, fields)
    }
}

/** A handle error: its __typename and its alert. */
private class ErrorAdapter<T, A : Any>(
    private val alert: Adapter<A>,
    private val build: (String, A?) -> T,
    private val parts: (T) -> Pair<String, A?>,
) : Adapter<T> {
    /**
     * Reads the error branch in one pass over the current union object, with no rewind: __typename
     * as a string, and alert as a nested, buffered, nullable object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T {
        var typename: String? = null
        var value: A? = null
        while (true) {
            when (reader.selectName(listOf("__typename", "alert"))) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the alert object so that AlertAdapter can rewind inside it. A
                // JSON null alert becomes a null value.
                1 -> value = alert.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // __typename is required, and without it the !! throws NullPointerException. A missing
        // alert key leaves the alert null.
        return build(typename!!, value)
    }

    /**
     * Writes __typename and then always writes the alert key, with JSON null when the value has no
     * alert.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
        val (typename, a) = parts(value)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, typename)
        writer.name("alert")
        alert.obj(true).nullable().toJson(writer, customScalarAdapters, a)
    }
}

/** upiHandleAvailability: available (with a localized description) or unavailable (with an alert). */
object `Platform$PlatformImpl` {
    /**
     * Top-level response adapter of upiHandleAvailability. It reads the data object's one field;
     * an absent or JSON null field gives Data with a null availability.
     */
    object JSONException : Adapter<cancelSession.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cancelSession.Data {
            var availability: cancelSession.UpiHandleAvailability? = null
            while (true) {
                when (reader.selectName(listOf("upiHandleAvailability"))) {
                    // Buffered because Availability rewinds the object before each of its
                    // branches.
                    0 -> availability = Availability.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return cancelSession.Data(availability)
        }

        /**
         * Always writes the upiHandleAvailability key, as null when there is no availability.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cancelSession.Data) {
            writer.name("upiHandleAvailability")
            Availability.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiHandleAvailability)
        }
    }

    /**
     * Used by Available for each localizedDescription, and always wrapped there with
     * obj(true).nullable().
     */
    private val description: Adapter<cancelSession.LocalizedDescription> = DescriptionAdapter

    /**
     * build pairs the alert's __typename with its alertFields fragment into cancelSession.Alert.
     * parts takes the two apart again for writing.
     */
    private val alert: Adapter<cancelSession.Alert> = AlertAdapter({ t, f -> cancelSession.Alert(t, f) }, { it.__typename to it.alertFields })

    object Availability : Adapter<cancelSession.UpiHandleAvailability> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cancelSession.UpiHandleAvailability {
            // Reads __typename and rewinds, then each branch re-reads the same object. With a
            // typename that matches neither type, both branches are null and only the typename is
            // kept.
            val typename = typenameOf(reader, customScalarAdapters)
            val available = reader.branch("UPIHandleAvailable", typename, customScalarAdapters, Available)
            val unavailable = reader.branch("UPIHandleUnavailableError", typename, customScalarAdapters, Unavailable)
            return cancelSession.UpiHandleAvailability(typename, available, unavailable)
        }

        // Writes __typename, then the fields of whichever branch is non-null, all into the same
        // object. A value with neither branch writes only __typename.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cancelSession.UpiHandleAvailability) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onUPIHandleAvailable?.let { Available.toJson(writer, customScalarAdapters, it) }
            value.onUPIHandleUnavailableError?.let { Unavailable.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Fields of the UPIHandleAvailable branch, read straight from the union object that branch()
     * positioned at its start.
     */
    object Available : Adapter<cancelSession.OnUPIHandleAvailable> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cancelSession.OnUPIHandleAvailable {
            var localizedDescription: cancelSession.LocalizedDescription? = null
            while (true) {
                when (reader.selectName(listOf("localizedDescription"))) {
                    // A missing or null localizedDescription leaves the value null. A present one
                    // is buffered before DescriptionAdapter reads it.
                    0 -> localizedDescription = description.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return cancelSession.OnUPIHandleAvailable(localizedDescription)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cancelSession.OnUPIHandleAvailable) {
            writer.name("localizedDescription")
            description.obj(true).nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
        }
    }

    /**
     * Fields of the UPIHandleUnavailableError branch: only the alert, which may be null.
     */
    object Unavailable : Adapter<cancelSession.OnUPIHandleUnavailableError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cancelSession.OnUPIHandleUnavailableError {
            var value: cancelSession.Alert? = null
            while (true) {
                when (reader.selectName(listOf("alert"))) {
                    // Buffered because AlertAdapter reads __typename and then rewinds to read the
                    // alertFields fragment.
                    0 -> value = alert.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return cancelSession.OnUPIHandleUnavailableError(value)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cancelSession.OnUPIHandleUnavailableError) {
            writer.name("alert")
            alert.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
        }
    }

    /** The localized description: __typename and the localizedStringFields fragment. */
    private object DescriptionAdapter : Adapter<cancelSession.LocalizedDescription> {
        /**
         * Reads the localizedStringFields fragment over the whole object and takes __typename from
         * the fragment's own result. No separate typename pass or rewind happens here.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cancelSession.LocalizedDescription {
            val fields = com.netflix.nfgsdk.internal.graphql.data.fragment.canSendEvent.EventAddedAdapter.fromJson(reader, customScalarAdapters)
            return cancelSession.LocalizedDescription(fields.__typename, fields)
        }

        /**
         * Writes only the fragment. The LocalizedDescription's __typename gets no key of its own,
         * since fromJson took it from the fragment.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cancelSession.LocalizedDescription) {
            com.netflix.nfgsdk.internal.graphql.data.fragment.canSendEvent.EventAddedAdapter.toJson(writer, customScalarAdapters, value.localizedStringFields)
        }
    }
}

/** upiSetHandle: success with the new handle, or a validation, moderation or unavailable error with its alert. */
object getSchemaVersion {
    object JSONException {
        /**
         * Top-level response adapter of upiSetHandle. It reads the data object's upiSetHandle
         * field; an absent or JSON null field gives Data with a null result.
         */
        object ParseError : Adapter<UpiSetHandleMutation.Data> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.Data {
                var result: UpiSetHandleMutation.UpiSetHandle? = null
                while (true) {
                    when (reader.selectName(listOf("upiSetHandle"))) {
                        // Buffered because Result rewinds the object before each of its four
                        // branches.
                        0 -> result = Result.obj(true).nullable().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                return UpiSetHandleMutation.Data(result)
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.Data) {
                writer.name("upiSetHandle")
                Result.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiSetHandle)
            }
        }
    }

    /**
     * ErrorAdapter reads __typename and alert for the validation error. Its AlertAdapter builds
     * UpiSetHandleMutation.Alert from the alert's __typename and alertFields.
     */
    private val validation: Adapter<UpiSetHandleMutation.OnUPIHandleValidationError> = ErrorAdapter(
        AlertAdapter({ t, f -> UpiSetHandleMutation.Alert(t, f) }, { it.__typename to it.alertFields }),
        { t, a -> UpiSetHandleMutation.OnUPIHandleValidationError(t, a) }, { it.__typename to it.alert })

    /**
     * Same shape as validation, but it builds Alert1 and the moderation error type.
     */
    private val moderation: Adapter<UpiSetHandleMutation.OnUPIHandleModerationError> = ErrorAdapter(
        AlertAdapter({ t, f -> UpiSetHandleMutation.Alert1(t, f) }, { it.__typename to it.alertFields }),
        { t, a -> UpiSetHandleMutation.OnUPIHandleModerationError(t, a) }, { it.__typename to it.alert })

    /**
     * Same shape again, building Alert2 and the unavailable error type.
     */
    private val unavailable: Adapter<UpiSetHandleMutation.OnUPIHandleUnavailableError> = ErrorAdapter(
        AlertAdapter({ t, f -> UpiSetHandleMutation.Alert2(t, f) }, { it.__typename to it.alertFields }),
        { t, a -> UpiSetHandleMutation.OnUPIHandleUnavailableError(t, a) }, { it.__typename to it.alert })

    object Result : Adapter<UpiSetHandleMutation.UpiSetHandle> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.UpiSetHandle {
            // __typename is read first and the reader rewound. branch then rewinds once more
            // before each of the four branches, because each branch reads to the end of the
            // object.
            val typename = typenameOf(reader, customScalarAdapters)
            // At most one branch matches a given typename. For example, "UPIHandleModerationError"
            // fills only the moderation slot and leaves the other three null, while an
            // unrecognized typename leaves all four null.
            return UpiSetHandleMutation.UpiSetHandle(
                typename,
                reader.branch("UPISetHandleSuccess", typename, customScalarAdapters, Success),
                reader.branch("UPIHandleValidationError", typename, customScalarAdapters, validation),
                reader.branch("UPIHandleModerationError", typename, customScalarAdapters, moderation),
                reader.branch("UPIHandleUnavailableError", typename, customScalarAdapters, unavailable),
            )
        }

        // Writes __typename, then the fields of every non-null branch into the same object, in the
        // order success, validation, moderation, unavailable.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.UpiSetHandle) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onUPISetHandleSuccess?.let { Success.toJson(writer, customScalarAdapters, it) }
            value.onUPIHandleValidationError?.let { validation.toJson(writer, customScalarAdapters, it) }
            value.onUPIHandleModerationError?.let { moderation.toJson(writer, customScalarAdapters, it) }
            value.onUPIHandleUnavailableError?.let { unavailable.toJson(writer, customScalarAdapters, it) }
        }
    }

    object Success : Adapter<UpiSetHandleMutation.OnUPISetHandleSuccess> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.OnUPISetHandleSuccess {
            var handle: UpiSetHandleMutation.Handle? = null
            while (true) {
                when (reader.selectName(listOf("handle"))) {
                    // An unbuffered obj() is enough here, because Handle makes a single pass and
                    // never rewinds. A JSON null handle stays null.
                    0 -> handle = Handle.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UpiSetHandleMutation.OnUPISetHandleSuccess(handle)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.OnUPISetHandleSuccess) {
            writer.name("handle")
            Handle.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
        }
    }

    object Handle : Adapter<UpiSetHandleMutation.Handle> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.Handle {
            var typename: String? = null
            var fullHandle: String? = null
            while (true) {
                // Reads __typename and fullHandle in one pass over the handle object. fullHandle
                // may be JSON null.
                when (reader.selectName(listOf("__typename", "fullHandle"))) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename is required; if the handle object lacks it, the !! throws
            // NullPointerException.
            return UpiSetHandleMutation.Handle(typename!!, fullHandle)
        }

        /**
         * Writes both keys every time, with fullHandle as null when it is absent.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.Handle) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
        }
    }
}

/** Variables of upiHandleAvailability: the handle. */
object debug {
    /**
     * Writes only a name and a value, with no beginObject or endObject. The writer must already be
     * inside the variables object.
     */
    fun ParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cancelSession) {
        writer.name("handle")
        StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    }
}

/** Variables of upiSetHandle: the handle. */
object addContextType {
    /**
     * Same single handle field as the availability variables, taken from UpiSetHandleMutation.
     */
    fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation) {
        writer.name("handle")
        StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    }
}

/*
 * The alertFields fragment (on AlertDialog) read from and written into the current object: title and
 * message as localized strings, the error code, and the two actions' labels. Each localized string
 * is its __typename with the localizedStringFields fragment (canSendEvent.EventAddedAdapter).
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AlertFieldsAdapter : Adapter<AlertFields> {
    /**
     * The order matters: selectName returns an index into this list, and the when branches below
     * map 0 to title through 4 to secondaryAction.
     */
    private val RESPONSE_NAMES = listOf("title", "message", "errorCode", "dismissAction", "secondaryAction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
        var title: AlertFields.Text? = null
        var message: AlertFields.Text? = null
        var errorCode: String? = null
        var dismissAction: AlertFields.Action? = null
        var secondaryAction: AlertFields.Action? = null
        // Any index other than 0..4 breaks the loop; fields whose names never came stay null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) reads the object in buffered mode and wraps it in begin and end
                // object; nullable() turns JSON null into a null title.
                0 -> title = TextAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> message = TextAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                2 -> errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> dismissAction = ActionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> secondaryAction = ActionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field is nullable, so an empty object still yields AlertFields with all five
        // fields null.
        return AlertFields(title, message, errorCode, dismissAction, secondaryAction)
    }

    /**
     * All five names are always written, with nulls included, so a null title comes out as
     * "title": null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields) {
        writer.name("title")
        TextAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)
        writer.name("message")
        TextAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.message)
        writer.name("errorCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
        writer.name("dismissAction")
        ActionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.dismissAction)
        writer.name("secondaryAction")
        ActionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.secondaryAction)
    }

    /** A LocalizedString: the localizedStringFields fragment holds its __typename and value. */
    object TextAdapter : Adapter<AlertFields.Text> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Text {
            // The fragment adapter reads the whole object, __typename and value; the Text repeats
            // that __typename at its own level.
            val fields = canSendEvent.EventAddedAdapter.fromJson(reader, customScalarAdapters)
            return AlertFields.Text(fields.__typename, fields)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Text) {
            // Only the fragment is written, so Text.__typename itself is never written; any value
            // in the output comes from localizedStringFields.
            canSendEvent.EventAddedAdapter.toJson(writer, customScalarAdapters, value.localizedStringFields)
        }
    }

    object ActionAdapter : Adapter<AlertFields.Action> {
        private val RESPONSE_NAMES = listOf("label")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Action {
            var label: AlertFields.Text? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // No nullable() here: label must be an object, and a JSON null for it cannot
                    // be read.
                    0 -> label = TextAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The !! throws NullPointerException when the object has no label key.
            return AlertFields.Action(label!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Action) {
            writer.name("label")
            // Like fromJson, this requires a non-null label.
            TextAdapter.obj(true).toJson(writer, customScalarAdapters, value.label)
        }
    }
}

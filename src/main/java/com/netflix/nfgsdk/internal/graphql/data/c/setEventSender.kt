/*
 * Converts between JSON and the removeExclusiveContext result types for the ngpProgress_slot
 * field. AuthFailureError reads the top-level field and passes its object to ParseError.
 * ParseError reads __typename and tests it against NGPProgress_Slot and
 * NGPProgress_ValidationError, rewinding before each test so the matching adapter reads the object
 * from its start. A slot goes through NetworkError, which reads slotClientId and currentSnapshot.
 * currentSnapshot goes through JSONException, which reads __typename, rewinds and hands the whole
 * object to the getSession.LogEventAdapter fragment. A validation error goes through
 * NoConnectionError, which reads only description, and toJson follows the same path in the same
 * order.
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

public class setEventSender {
  public object JSONException : Adapter<com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.NoConnectionError> {
    /**
     * Only __typename is picked out here: the other keys are skipped and read later by the
     * fragment adapter after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.NoConnectionError {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        // An object without __typename fails with IllegalStateException before the fragment is
        // read at all.
        throw IllegalStateException("__typename was not found")
      } else {
        // Rewinding needs a buffered reader, which JSONException.obj(true) in NetworkError
        // provides.
        reader.rewind()
        val event = com.netflix.nfgsdk.internal.graphql.data.fragment.getSession.LogEventAdapter.fromJson(reader,
            customScalarAdapters)
        return com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.NoConnectionError(
          __typename = __typename,
          snapshot = event
          )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.NoConnectionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment fields go into the same object right after __typename.
      com.netflix.nfgsdk.internal.graphql.data.fragment.getSession.LogEventAdapter.toJson(writer, customScalarAdapters, value.snapshot)
    }
  }

  public object AuthFailureError : Adapter<com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.JSONException> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpProgress_slot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.JSONException {
      var authFailureError: com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.AuthFailureError? =
          null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the slot object so ParseError can rewind it, and nullable() maps a
          // JSON null to a null ngpProgress_slot.
          0 -> authFailureError =
              ParseError.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If ngpProgress_slot is absent, selectName never returns 0 and the result holds null.
      return com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.JSONException(
        ngpProgress_slot = authFailureError
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.JSONException,
    ) {
      writer.name("ngpProgress_slot")
      // The wrapping matches fromJson, so a null slot is written as JSON null.
      ParseError.obj(
              true).nullable().toJson(writer, customScalarAdapters, value.ngpProgress_slot)
    }
  }

  public object ParseError : Adapter<com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.AuthFailureError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.AuthFailureError {
      var slot: com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.NetworkError? = null
      var validationError: com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.valueOf? =
          null
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // This first rewind undoes the pass that read __typename.
      reader.rewind()
      // Example: "NGPProgress_Slot" fills onNGPProgress_Slot and leaves
      // onNGPProgress_ValidationError null, "NGPProgress_ValidationError" does the reverse, and
      // any other name leaves both null.
      if (possibleTypes("NGPProgress_Slot").evaluate(customScalarAdapters.variables(), __typename)) {
        slot = NetworkError.fromJson(reader, customScalarAdapters)
      }
      // A second rewind is needed because NetworkError.fromJson may have consumed the object, and
      // without it NoConnectionError would start at the end and find no keys.
      reader.rewind()
      if (possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.variables(), __typename)) {
        validationError = NoConnectionError.fromJson(reader, customScalarAdapters)
      }
      return com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.AuthFailureError(
        __typename = __typename!!,
        onNGPProgress_Slot = slot,
        onNGPProgress_ValidationError = validationError
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.AuthFailureError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Each non-null branch writes its fields into the same object after __typename, and if both
      // were set, both sets would be written.
      if (value.onNGPProgress_Slot != null) {
        NetworkError.toJson(writer, customScalarAdapters, value.onNGPProgress_Slot)
      }
      if (value.onNGPProgress_ValidationError != null) {
        NoConnectionError.toJson(writer, customScalarAdapters, value.onNGPProgress_ValidationError)
      }
    }
  }

  public object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.NetworkError> {
    /**
     * Both keys are required, so the `!!` in the return throws NullPointerException if either one
     * is absent.
     */
    private val RESPONSE_NAMES: List<String> = listOf("slotClientId", "currentSnapshot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.NetworkError {
      var slotClientId: String? = null
      var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.NoConnectionError? =
          null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          // currentSnapshot is wrapped in obj(true) but not in nullable(), so it expects a JSON
          // object, and the buffering lets JSONException rewind it.
          1 -> currentSnapshot =
              JSONException.obj(
              true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.NetworkError(
        slotClientId = slotClientId!!,
        currentSnapshot = currentSnapshot!!
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.NetworkError,
    ) {
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)

      writer.name("currentSnapshot")
      JSONException.obj(
              true).toJson(writer, customScalarAdapters, value.currentSnapshot)
    }
  }

  public object NoConnectionError : Adapter<com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.valueOf> {
    private val RESPONSE_NAMES: List<String> = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.valueOf {
      var description: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter allows a null description, and a missing key also leaves it
          // null.
          0 -> description =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.valueOf(
        description = description
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.valueOf,
    ) {
      writer.name("description")
      // description is always written, and a null value comes out as a JSON null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }
}

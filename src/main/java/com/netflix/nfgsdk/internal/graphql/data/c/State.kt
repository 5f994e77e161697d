/*
 * Converts JSON to and from nested addContext result types with Apollo adapters.
 * NoConnectionErrorAdapter reads ngpProgress_saveSlot through AuthFailureErrorAdapter. That
 * adapter reads __typename and, by rewinding before each case, lets at most one of
 * ServerErrorAdapter, ValueOfAdapter or ValuesAdapter read the same object, chosen by the concrete
 * type. From there NetworkErrorAdapter handles currentSnapshot, and RequestAdapter handles slot,
 * whose currentSnapshot goes through JsonExceptionAdapter. Those two rewind and pass the object to
 * LogEventAdapter or LogPriorityEventAdapter. Each adapter that rewinds is reached through
 * obj(true), which buffers the object so rewind can replay it.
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

/**
 * Has no fields; each nested adapter keeps only a fixed RESPONSE_NAMES list, so one instance can
 * serve every parse.
 */
class State {
  /**
   * Reached from ServerErrorAdapter through obj(true), so the reader it gets is buffered and the
   * rewind below can replay the object.
   */
  object NetworkErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.addContext.NetworkError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.addContext.NetworkError {
      var typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws before the fragment adapter runs, so no partly filled object
      // is returned.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // LogEventAdapter reads from the start of the object, after __typename was consumed and
      // rewound, and its result is stored as snapshot.
      val event = com.netflix.nfgsdk.internal.graphql.data.fragment.getSession.LogEventAdapter.fromJson(reader,
          customScalarAdapters)

      return com.netflix.nfgsdk.internal.graphql.data.addContext.NetworkError(
          __typename = typename,
          snapshot = event
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.addContext.NetworkError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes into the same open object right after __typename, under no
      // field name of its own.
      com.netflix.nfgsdk.internal.graphql.data.fragment.getSession.LogEventAdapter.toJson(writer, customScalarAdapters, value.snapshot)
    }
  }

  /**
   * Same pattern as NetworkErrorAdapter, but it delegates to LogPriorityEventAdapter and stores
   * the result as snapshotLite; it is reached from RequestAdapter through obj(true).
   */
  object JsonExceptionAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.addContext.JSONException> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.addContext.JSONException {
      var typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val event = com.netflix.nfgsdk.internal.graphql.data.fragment.shouldSample.LogPriorityEventAdapter.fromJson(reader,
          customScalarAdapters)

      return com.netflix.nfgsdk.internal.graphql.data.addContext.JSONException(
          __typename = typename,
          snapshotLite = event
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.addContext.JSONException
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      com.netflix.nfgsdk.internal.graphql.data.fragment.shouldSample.LogPriorityEventAdapter.toJson(writer, customScalarAdapters, value.snapshotLite)
    }
  }

  /**
   * Reads one field and never rewinds, so it works on whatever reader it is given.
   */
  object NoConnectionErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.addContext.NoConnectionError> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpProgress_saveSlot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.addContext.NoConnectionError {
      var authFailureError: com.netflix.nfgsdk.internal.graphql.data.addContext.AuthFailureError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing field and a JSON null both leave authFailureError null; obj(true) buffers
          // the nested object for the repeated rewinds in AuthFailureErrorAdapter.
          0 -> authFailureError = AuthFailureErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.addContext.NoConnectionError(
          ngpProgress_saveSlot = authFailureError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.addContext.NoConnectionError
    ) {
      // The field name is always written; a null value comes out as JSON null.
      writer.name("ngpProgress_saveSlot")
      AuthFailureErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgress_saveSlot)
    }
  }

  /**
   * Chooses which result shape to parse from __typename. All three shapes come from the one object
   * that NoConnectionErrorAdapter buffered.
   */
  object AuthFailureErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.addContext.AuthFailureError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.addContext.AuthFailureError {
      var typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each result type is parsed from the start of the object, only when the concrete type matches
      reader.rewind()
      // Each check compares typename with a single concrete name, so at most one of the three
      // results is non-null. For "NGPProgress_SaveSlotSuccess" only ValueOfAdapter runs; a
      // typename matching none leaves all three null.
      val serverError = if (possibleTypes("NGPProgress_SlotConflictError").evaluate(
              customScalarAdapters.variables(), typename)) {
        ServerErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // The rewind before every check makes each adapter that runs start at the first field, even
      // if an earlier adapter has moved the reader.
      reader.rewind()
      val valueOf = if (possibleTypes("NGPProgress_SaveSlotSuccess").evaluate(
              customScalarAdapters.variables(), typename)) {
        ValueOfAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.rewind()
      val values = if (possibleTypes("NGPProgress_ValidationError").evaluate(
              customScalarAdapters.variables(), typename)) {
        ValuesAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      return com.netflix.nfgsdk.internal.graphql.data.addContext.AuthFailureError(
          __typename = typename,
          onSlotConflictError = serverError,
          onSaveSlotSuccess = valueOf,
          onValidationError = values
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.addContext.AuthFailureError
    ) {
      // Each non-null case adds its own fields after __typename in the same object; with all three
      // null, only __typename is written.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onSlotConflictError != null) {
        ServerErrorAdapter.toJson(writer, customScalarAdapters, value.onSlotConflictError)
      }
      if (value.onSaveSlotSuccess != null) {
        ValueOfAdapter.toJson(writer, customScalarAdapters, value.onSaveSlotSuccess)
      }
      if (value.onValidationError != null) {
        ValuesAdapter.toJson(writer, customScalarAdapters, value.onValidationError)
      }
    }
  }

  /**
   * Parses the NGPProgress_SaveSlotSuccess case from the object that AuthFailureErrorAdapter
   * rewound.
   */
  object ValueOfAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.addContext.valueOf> {
    private val RESPONSE_NAMES: List<String> = listOf("slot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.addContext.valueOf {
      var slot: com.netflix.nfgsdk.internal.graphql.data.addContext.Request? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A plain obj() without buffering is enough because RequestAdapter never rewinds.
          0 -> slot = RequestAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // slot!! throws NullPointerException when no slot field was read, so slot is required for
      // this case.
      return com.netflix.nfgsdk.internal.graphql.data.addContext.valueOf(
          slot = slot!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.addContext.valueOf
    ) {
      writer.name("slot")
      RequestAdapter.obj().toJson(writer, customScalarAdapters, value.slot)
    }
  }

  /**
   * Parses the NGPProgress_SlotConflictError case; a missing currentSnapshot and a JSON null both
   * leave it null.
   */
  object ServerErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.addContext.ServerError> {
    private val RESPONSE_NAMES: List<String> = listOf("currentSnapshot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.addContext.ServerError {
      var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.addContext.NetworkError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is needed because NetworkErrorAdapter rewinds the nested object to reach its
          // fragment fields.
          0 -> currentSnapshot = NetworkErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.addContext.ServerError(
          currentSnapshot = currentSnapshot
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.addContext.ServerError
    ) {
      writer.name("currentSnapshot")
      NetworkErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentSnapshot)
    }
  }

  object ValuesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.addContext.values> {
    private val RESPONSE_NAMES: List<String> = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.addContext.values {
      var description: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts JSON null, so description may be null or absent and this
          // adapter never throws for it.
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.addContext.values(
          description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.addContext.values
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  object RequestAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.addContext.Request> {
    private val RESPONSE_NAMES: List<String> = listOf("slotClientId", "currentSnapshot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.addContext.Request {
      var slotClientId: String? = null
      var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.addContext.JSONException? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike ServerErrorAdapter, no nullable() wrapper is used here; obj(true) still buffers
          // the object so JsonExceptionAdapter can rewind.
          1 -> currentSnapshot = JsonExceptionAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required: if either was not read, its !! throws NullPointerException.
      return com.netflix.nfgsdk.internal.graphql.data.addContext.Request(
          slotClientId = slotClientId!!,
          currentSnapshot = currentSnapshot!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.addContext.Request
    ) {
      // Fields are written in RESPONSE_NAMES order, slotClientId then currentSnapshot, with
      // currentSnapshot nested as its own object by obj().
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
      writer.name("currentSnapshot")
      JsonExceptionAdapter.obj(true).toJson(writer, customScalarAdapters, value.currentSnapshot)
    }
  }
}

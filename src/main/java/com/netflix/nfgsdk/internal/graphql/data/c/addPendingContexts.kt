/*
 * Converts the JSON of one GraphQL response, nested under `getSession`, to and from its model
 * classes, with one stateless `Adapter` object per model class. Each `fromJson` loops over
 * `reader.selectName` to collect the fields it knows, then builds the model. Each `toJson` writes
 * those fields back in a fixed order. The adapters call one another through `obj()`, `list()` and
 * `nullable()` wrappers to reach nested objects. `valueOfAdapter` is the one polymorphic step: it
 * reads `__typename` first, then rewinds the reader and rereads the same object once for each
 * fragment whose type matches.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.getSession

/**
 * Only a namespace: every nested adapter is an `object`, so each one has a single shared instance
 * and keeps no state between calls.
 */
object addPendingContexts {
  object valuesAdapter : Adapter<getSession.values> {
    /**
     * The position of a name in this list is the index that `selectName` returns, so the `when`
     * branches below must keep the same order.
     */
    private val responseNames = listOf<String>("__typename", "userId", "localizedDescription")

    /**
     * JSON key order does not matter, because `selectName` matches by name. If a key appears
     * twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        getSession.values {
      var `__typename`: String? = null
      var userId: String? = null
      var localizedDescription: getSession.JSONException? = null
      // The loop ends at the `else` branch, once `selectName` reports that no further name in
      // `responseNames` is left in the current object.
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> `__typename` = StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> userId = StringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> localizedDescription =
              JSONExceptionAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing `__typename` or `userId` leaves its variable null, so the `!!` throws a
      // `NullPointerException`. A missing `localizedDescription` just stays null.
      return getSession.values(
        `__typename` = `__typename`!!,
        userId = userId!!,
        localizedDescription = localizedDescription
      )
    }

    /**
     * This writes field names and values only. The caller must already have opened the JSON
     * object, as the `obj()` wrapper does.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: getSession.values
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)

      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)

      writer.name("localizedDescription")
      JSONExceptionAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.localizedDescription)

    }
  }

  object AuthFailureErrorAdapter : Adapter<getSession.AuthFailureError> {
    private val responseNames = listOf<String>("ngpPublicUsers")

    /**
     * `ngpPublicUsers` is the only field read. If it is absent it stays null, and if the JSON
     * holds an explicit null, `nullable()` returns null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        getSession.AuthFailureError {
      var ngpPublicUsers: List<getSession.valueOf>? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          // `obj(true)` buffers each list element so that `valueOfAdapter` can call
          // `reader.rewind()` on it. Without buffering, the rewinds in that adapter would have no
          // buffered object to return to.
          0 -> ngpPublicUsers =
              valueOfAdapter.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return getSession.AuthFailureError(
        ngpPublicUsers = ngpPublicUsers
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: getSession.AuthFailureError
    ) {
      writer.name("ngpPublicUsers")
      valueOfAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.ngpPublicUsers)

    }
  }

  /**
   * This adapter fills at most three fragment slots from one JSON object, choosing them by
   * `__typename`. A slot whose type does not match stays null.
   */
  object valueOfAdapter : Adapter<getSession.valueOf> {
    private val responseNames = listOf<String>("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        getSession.valueOf {
      // All three fragment slots start null, so a `__typename` that matches none of the possible
      // types gives a `valueOf` holding only the typename.
      var `__typename`: String? = null
      var ngpPublicUser: getSession.ServerError? = null
      var ngpPublicUserNotFoundError: getSession.values? = null
      var ngpPublicUserLookupError: getSession.Request? = null
      // This first pass reads only `__typename`. Any other key is passed over here and picked up
      // later by the fragment adapters.
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> `__typename` = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // `__typename` is needed to pick the fragments, so its absence fails at once, before any
      // fragment is read.
      if (`__typename` == null) throw
          IllegalStateException("__typename was not found")
      // The object is read again for every possible type that matches the typename
      reader.rewind()
      // `evaluate` is true when the typename is in the given set. For example, `__typename`
      // "NGPPublicUserNotFoundError" fails this check, passes the next one, and sets only
      // `ngpPublicUserNotFoundError`.
      if (possibleTypes("NGPPublicUser").evaluate(
          customScalarAdapters.variables(), `__typename`)) {
        // `ServerErrorAdapter` is called without `obj()` because the outer `obj(true)` already
        // opened the object. It reads `id` and `publicIdentity` directly from it.
        ngpPublicUser = ServerErrorAdapter.fromJson(reader, customScalarAdapters)
      }



      // The previous fragment read moved the reader forward through the object. Without this
      // rewind, the next fragment adapter would start partway through the object or at its end,
      // and would miss its fields.
      reader.rewind()
      if (possibleTypes("NGPPublicUserNotFoundError").evaluate(
          customScalarAdapters.variables(), `__typename`)) {
        ngpPublicUserNotFoundError = valuesAdapter.fromJson(reader, customScalarAdapters)
      }



      reader.rewind()
      if (possibleTypes("NGPPublicUserLookupError").evaluate(
          customScalarAdapters.variables(), `__typename`)) {
        ngpPublicUserLookupError = RequestAdapter.fromJson(reader, customScalarAdapters)
      }

      // At this point `__typename` is known to be non-null because of the earlier check, so no
      // `!!` is needed.
      return getSession.valueOf(
        `__typename` = `__typename`,
        ngpPublicUser = ngpPublicUser,
        ngpPublicUserNotFoundError = ngpPublicUserNotFoundError,
        ngpPublicUserLookupError = ngpPublicUserLookupError
      )
    }

    /**
     * The fields of every non-null fragment are written into the same open object, right after
     * `__typename`.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: getSession.valueOf
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)

      if (value.ngpPublicUser != null) {
        ServerErrorAdapter.toJson(writer, customScalarAdapters, value.ngpPublicUser)
      }

      if (value.ngpPublicUserNotFoundError != null) {
        valuesAdapter.toJson(writer, customScalarAdapters, value.ngpPublicUserNotFoundError)
      }

      if (value.ngpPublicUserLookupError != null) {
        RequestAdapter.toJson(writer, customScalarAdapters, value.ngpPublicUserLookupError)
      }

    }
  }

  /**
   * This has the same shape and null rules as `valuesAdapter`, but `localizedDescription` is
   * decoded with `ParseErrorAdapter` instead of `JSONExceptionAdapter`.
   */
  object RequestAdapter : Adapter<getSession.Request> {
    private val responseNames = listOf<String>("__typename", "userId", "localizedDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        getSession.Request {
      var `__typename`: String? = null
      var userId: String? = null
      var localizedDescription: getSession.ParseError? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> `__typename` = StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> userId = StringAdapter.fromJson(reader,
              customScalarAdapters)
          // `obj()` opens and closes the nested JSON object around `ParseErrorAdapter`.
          // `nullable()` turns a JSON null into a Kotlin null without calling the inner adapter.
          2 -> localizedDescription = ParseErrorAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return getSession.Request(
        `__typename` = `__typename`!!,
        userId = userId!!,
        localizedDescription = localizedDescription
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: getSession.Request
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)

      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)

      writer.name("localizedDescription")
      ParseErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.localizedDescription)

    }
  }

  /**
   * `id` is required and fails at the `!!` if it is missing. `publicIdentity` may be absent or
   * null.
   */
  object ServerErrorAdapter : Adapter<getSession.ServerError> {
    private val responseNames = listOf<String>("id", "publicIdentity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        getSession.ServerError {
      var id: String? = null
      var publicIdentity: getSession.ResourceLocationType? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> id = StringAdapter.fromJson(reader,
              customScalarAdapters)
          // `publicIdentity` is a nested object, whose own `handle` is a further nested object,
          // read through `ResourceLocationTypeAdapter`.
          1 -> publicIdentity = ResourceLocationTypeAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return getSession.ServerError(
        id = id!!,
        publicIdentity = publicIdentity
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: getSession.ServerError
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("publicIdentity")
      ResourceLocationTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.publicIdentity)

    }
  }

  /**
   * `fullHandle` is decoded with `NullableStringAdapter`, so a missing key and a JSON null both
   * give a null `fullHandle`, and neither one throws.
   */
  object NetworkErrorAdapter : Adapter<getSession.NetworkError> {
    private val responseNames = listOf<String>("fullHandle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        getSession.NetworkError {
      var fullHandle: String? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> fullHandle = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return getSession.NetworkError(
        fullHandle = fullHandle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: getSession.NetworkError
    ) {
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)

    }
  }

  /**
   * This reads a single optional string under the key "value". It is the same shape as
   * `JSONExceptionAdapter`, but builds a different model class.
   */
  object ParseErrorAdapter : Adapter<getSession.ParseError> {
    private val responseNames = listOf<String>("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        getSession.ParseError {
      var value: String? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> value = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return getSession.ParseError(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: getSession.ParseError
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)

    }
  }

  /**
   * This is used only for `localizedDescription` in `valuesAdapter`. A missing or null "value"
   * leaves `value` null.
   */
  object JSONExceptionAdapter : Adapter<getSession.JSONException> {
    private val responseNames = listOf<String>("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        getSession.JSONException {
      var value: String? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> value = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return getSession.JSONException(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: getSession.JSONException
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)

    }
  }

  /**
   * `__typename` is required here and fails at the `!!` if it is missing. `handle` is an optional
   * nested object.
   */
  object ResourceLocationTypeAdapter : Adapter<getSession.ResourceLocationType> {
    private val responseNames = listOf<String>("__typename", "handle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        getSession.ResourceLocationType {
      var `__typename`: String? = null
      var handle: getSession.NetworkError? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> `__typename` = StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> handle = NetworkErrorAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return getSession.ResourceLocationType(
        `__typename` = `__typename`!!,
        handle = handle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: getSession.ResourceLocationType
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)

      writer.name("handle")
      // `nullable()` writes a JSON null when `handle` is null. Otherwise `obj()` wraps the fields
      // of `NetworkErrorAdapter` in their own object.
      NetworkErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.handle)

    }
  }
}

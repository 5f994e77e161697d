/*
 * Converts between JSON and the Logger model classes for a response whose root field is
 * ngpCheckAccess. ParseError reads that root field and hands it to NetworkError. NetworkError
 * reads __typename and then, depending on the type, reads the same object through valueOf or
 * Request. valueOf in turn reads an optional token through ResourceLocationType and a required
 * limits object through AuthFailureError, which splits on type the same way into values or
 * ServerError. The objects keep no state, and each toJson writes fields in the order its fromJson
 * lists them.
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
import com.netflix.nfgsdk.internal.graphql.data.Logger

public class dumpExlusiveSessions {
  /**
   * Reads the root object; if ngpCheckAccess is absent or JSON null, the result holds null for it.
   */
  public object ParseError : Adapter<Logger.AuthFailureError> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpCheckAccess")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.AuthFailureError {
      var _ngpCheckAccess: Logger.Request? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true flag buffers the nested object, which lets NetworkError call rewind on it; an
          // unbuffered reader could not go back to the start.
          0 -> _ngpCheckAccess =
              NetworkError.obj(true).nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      return Logger.AuthFailureError(
        NetworkError = _ngpCheckAccess
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Logger.AuthFailureError
    ) {
      writer.name("ngpCheckAccess")
      NetworkError.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.NetworkError)
    }
  }

  /**
   * Reads a polymorphic object: __typename picks which of two inline shapes are read from the same
   * fields, and fields that match no shape are left out of the result.
   */
  public object NetworkError : Adapter<Logger.Request> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.Request {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter does not accept JSON null here, so a null __typename fails inside this
          // call rather than at the check below.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without __typename cannot be matched to any type condition, so it is rejected
      // before anything else is read.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Each type condition is read again from the start of the object.
      reader.rewind()
      // For example, with __typename "NGPAccess" this branch reads renewedAccessToken and limits,
      // and the next branch yields null; with "NGPAccessDeniedError" the reverse happens.
      val onNGPAccess =  if (possibleTypes("NGPAccess").evaluate(customScalarAdapters.variables(),
          __typename)) {
        valueOf.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      reader.rewind()
      // If __typename matches neither name, both branches give null and only the type name is
      // kept.
      val onNGPAccessDeniedError =  if (possibleTypes("NGPAccessDeniedError").evaluate(
          customScalarAdapters.variables(), __typename)) {
        Request.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // The model's field names differ from the JSON names: NoConnectionError holds the NGPAccess
      // part and ParseError holds the denied-error part.
      return Logger.Request(
        NetworkError = __typename,
        NoConnectionError = onNGPAccess,
        ParseError = onNGPAccessDeniedError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Logger.Request
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError)

      // The part adapters write their fields by name without opening a new object, so they land in
      // the object that the obj wrapper opened, next to __typename.
      if (value.NoConnectionError != null) {
        valueOf.toJson(writer, customScalarAdapters, value.NoConnectionError)
      }
      if (value.ParseError != null) {
        Request.toJson(writer, customScalarAdapters, value.ParseError)
      }
    }
  }

  /**
   * Reads the NGPAccess part of a NetworkError object. It does not open an object itself and works
   * on the reader that NetworkError passes in.
   */
  public object valueOf : Adapter<Logger.valueOf> {
    private val RESPONSE_NAMES: List<String> = listOf("renewedAccessToken", "limits")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.valueOf {
      var _renewedAccessToken: Logger.VolleyError? = null
      var _limits: Logger.NetworkError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The token object may be missing or null, and ResourceLocationType reads it in that
          // case too.
          0 -> _renewedAccessToken =
              ResourceLocationType.obj().nullable().fromJson(reader,
                  customScalarAdapters)
          // Buffered for the same reason as ngpCheckAccess: AuthFailureError rewinds to read its
          // type conditions.
          1 -> _limits = AuthFailureError.obj(
              true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // limits is required: if the field is absent, the !! throws a NullPointerException and no
      // partial result is returned.
      return Logger.valueOf(
        NoConnectionError = _renewedAccessToken,
        ParseError = _limits!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Logger.valueOf
    ) {
      writer.name("renewedAccessToken")
      ResourceLocationType.obj().nullable().toJson(writer, customScalarAdapters,
          value.NoConnectionError)
      writer.name("limits")
      AuthFailureError.obj(true).toJson(writer, customScalarAdapters, value.ParseError)
    }
  }

  /**
   * Reads the NGPAccessDeniedError part of a NetworkError object: a required action and an
   * optional localized string.
   */
  public object Request : Adapter<Logger.values> {
    private val RESPONSE_NAMES: List<String> = listOf("action", "localizedString")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.values {
      var _action: com.netflix.nfgsdk.internal.graphql.data.d.dumpEvent? = null
      var _localizedString: Logger.ParseError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // action is read by an adapter from another package that returns a non-null dumpEvent
          // value.
          0 -> _action = com.netflix.nfgsdk.internal.graphql.data.d.c.AuthFailureError.fromJson(reader,
              customScalarAdapters)
          1 -> _localizedString =
              NoConnectionError.obj().nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      // A missing action makes the !! throw, while a missing localizedString stays null.
      return Logger.values(
        NetworkError = _action!!,
        AuthFailureError = _localizedString
      )
    }

    /**
     * The action is written with the same adapter that reads it, so a value written by this method
     * reads back the same way.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Logger.values
    ) {
      writer.name("action")
      com.netflix.nfgsdk.internal.graphql.data.d.c.AuthFailureError.toJson(writer,
          customScalarAdapters, value.NetworkError)
      writer.name("localizedString")
      NoConnectionError.obj().nullable().toJson(writer, customScalarAdapters,
          value.AuthFailureError)
    }
  }

  /**
   * Reads the NGPLimitsExceededError part of a limits object; both fields are optional.
   */
  public object ServerError : Adapter<Logger.ResourceLocationType> {
    private val RESPONSE_NAMES: List<String> = listOf("reason", "localizedString")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.ResourceLocationType {
      var _reason: com.netflix.nfgsdk.internal.graphql.data.d.resetSequence? = null
      var _localizedString: Logger.JSONException? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The reason adapter from the other package is wrapped in nullable, so a JSON null or a
          // missing field gives a null reason.
          0 -> _reason = com.netflix.nfgsdk.internal.graphql.data.d.c.Request.ResourceLocationType
              .nullable().fromJson(reader, customScalarAdapters)
          1 -> _localizedString =
              JSONException.obj().nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      return Logger.ResourceLocationType(
        NoConnectionError = _reason,
        AuthFailureError = _localizedString
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Logger.ResourceLocationType
    ) {
      // Both names are always written, and a null value is written as JSON null, not left out.
      writer.name("reason")
      com.netflix.nfgsdk.internal.graphql.data.d.c.Request.ResourceLocationType.nullable()
          .toJson(writer, customScalarAdapters, value.NoConnectionError)
      writer.name("localizedString")
      JSONException.obj().nullable().toJson(writer, customScalarAdapters,
          value.AuthFailureError)
    }
  }

  /**
   * Reads a localized string object whose only field, value, may be null.
   */
  public object NoConnectionError : Adapter<Logger.ParseError> {
    private val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.ParseError {
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Logger.ParseError(
        JSONException = _value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Logger.ParseError
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.JSONException)
    }
  }

  /**
   * Same shape as NoConnectionError but builds Logger.JSONException, the type ServerError uses for
   * its localizedString.
   */
  public object JSONException : Adapter<Logger.JSONException> {
    private val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.JSONException {
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Logger.JSONException(
        AuthFailureError = _value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Logger.JSONException
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError)
    }
  }

  /**
   * Reads the renewed access token object; token must be a non-null string.
   */
  public object ResourceLocationType : Adapter<Logger.VolleyError> {
    private val RESPONSE_NAMES: List<String> = listOf("token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.VolleyError {
      var _token: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object that lacks token throws here, and a JSON null token fails earlier in
      // StringAdapter.
      return Logger.VolleyError(
        AuthFailureError = _token!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Logger.VolleyError
    ) {
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError)
    }
  }

  /**
   * Reads the polymorphic limits object the same way NetworkError reads ngpCheckAccess, with
   * NGPLimits and NGPLimitsExceededError as the two shapes.
   */
  public object AuthFailureError : Adapter<Logger.NetworkError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.NetworkError {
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

      // Each type condition is read again from the start of the object.
      reader.rewind()
      // For example, __typename "NGPLimits" reads ngpToken through values, and
      // "NGPLimitsExceededError" reads reason and localizedString through ServerError.
      val onNGPLimits =  if (possibleTypes("NGPLimits").evaluate(customScalarAdapters.variables(),
          __typename)) {
        values.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      reader.rewind()
      val onNGPLimitsExceededError =  if (possibleTypes("NGPLimitsExceededError").evaluate(
          customScalarAdapters.variables(), __typename)) {
        ServerError.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // Here AuthFailureError holds the type name, ParseError the NGPLimits part and JSONException
      // the exceeded-error part.
      return Logger.NetworkError(
        AuthFailureError = __typename,
        ParseError = onNGPLimits,
        JSONException = onNGPLimitsExceededError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Logger.NetworkError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError)

      // Each part is written only when present, so an object of an unknown type is written back
      // with just __typename.
      if (value.ParseError != null) {
        values.toJson(writer, customScalarAdapters, value.ParseError)
      }
      if (value.JSONException != null) {
        ServerError.toJson(writer, customScalarAdapters, value.JSONException)
      }
    }
  }

  /**
   * Reads the NGPLimits part; ngpToken is required, and a missing field makes the !! below throw.
   */
  public object values : Adapter<Logger.ServerError> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.ServerError {
      var _ngpToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _ngpToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Logger.ServerError(
        NoConnectionError = _ngpToken!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Logger.ServerError
    ) {
      writer.name("ngpToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError)
    }
  }
}

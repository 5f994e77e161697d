/*
 * Converts the logout mutation's response between JSON and model objects using Apollo adapters.
 * NgpLogoutAdapter reads the top-level ngpLogout field and hands that nested object to
 * LogoutResultAdapter. LogoutResultAdapter reads __typename first, rewinds the reader, and lets
 * ParseErrorAdapter or NetworkErrorAdapter parse the same object when the typename matches
 * NGPLogoutSuccess or NGPLogoutFailure. Rewinding works only because the nested object is read
 * through obj(true), which buffers it. Serialising follows the same path and writes every non-null
 * fragment's fields into one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import android.view.KeyEvent
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import kotlin.math.sign

@Suppress(
    "DeprecatedCallableAddReplaceWith",
    "INAPPLICABLE_JVM_NAME",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER",
    "RemoveRedundantQualifierName",
    "RedundantVisibilityModifier",
    "RemoveEmptyPrimaryConstructor"
)
public class LogoutAdapters {
  public object NgpLogoutAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.start.JSONException> {
    private val names: List<String> = listOf("ngpLogout")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.start.JSONException {
      var ngpLogout: com.netflix.nfgsdk.internal.graphql.data.start.AuthFailureError? = null
      // The loop reads fields until selectName returns an index outside the names list, which ends
      // the object.
      while (true) {
        when (reader.selectName(names)) {
          // obj(true) buffers the nested object, so LogoutResultAdapter can call rewind on it;
          // nullable() lets a JSON null become a null result.
          0 -> ngpLogout = LogoutResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // ngpLogout stays null when the field is absent or null, and the wrapper is built with that
      // null.
      return  com.netflix.nfgsdk.internal.graphql.data.start.JSONException(ngpLogout)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.start.JSONException
    ) {
      writer.name("ngpLogout")
      // obj(true) opens and closes the nested JSON object, so LogoutResultAdapter writes only the
      // fields inside it.
      LogoutResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.JSONException())
    }
  }

  public object LogoutResultAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.start.AuthFailureError> {
    private val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.start.AuthFailureError {
      var typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The typename decides which fragments are parsed below, so a response without it cannot be
      // mapped and fails here.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Each fragment adapter needs the whole object from its first field, so the buffered reader
      // is reset before each one.
      reader.rewind()
      // For example, typename "NGPLogoutFailure" fails this check, so onNGPLogoutSuccess is null
      // and only the failure fragment below is parsed.
      val onNGPLogoutSuccess = if (
        possibleTypes("NGPLogoutSuccess").evaluate(
          customScalarAdapters.variables(),
          typename
        )
      ) ParseErrorAdapter.fromJson(reader, customScalarAdapters) else null

      reader.rewind()
      val onNGPLogoutFailure = if (
        possibleTypes("NGPLogoutFailure").evaluate(
          customScalarAdapters.variables(),
          typename
        )
      ) NetworkErrorAdapter.fromJson(reader, customScalarAdapters) else null


      // At most one fragment matches a concrete typename here, so the other one stays null.
      return com.netflix.nfgsdk.internal.graphql.data.start.AuthFailureError(typename, onNGPLogoutSuccess, onNGPLogoutFailure)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.start.AuthFailureError
    ) {
      // No beginObject or endObject appears here, because the obj() wrapper in NgpLogoutAdapter
      // supplies them.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())

      // Each non-null fragment writes its own fields inline, after the typename, into the same
      // object.
      if (value.JSONException() != null) {
        ParseErrorAdapter.toJson(writer, customScalarAdapters, value.JSONException()!!)
      }
      if (value.NoConnectionError() != null) {
        NetworkErrorAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError()!!)
      }
    }
  }

  public object ParseErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.start.ParseError> {
    private val maskInt: Int = 0
    private val maskChar: Char = '\u52f8'
    private val maskLong: Long = 0L

    /**
     * The second key comes from decodeString. If that returns an empty string, ifEmpty uses the
     * name of ParseError's message property instead.
     */
    private val names: List<String> = listOf(
      "__typename",
      decodeString(
        "", "",
        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(), "",
        2098757216 - (ViewConfiguration.getPressedStateDuration() shr 16)
      ).intern().ifEmpty { com.netflix.nfgsdk.internal.graphql.data.start.ParseError::message.name }
    )

    // Restores an obfuscated string from its encoded form.
    private fun decodeString(s: String?, s1: String?, c: Char, s2: String?, i: Int): String {
      // An empty or null input returns "" at once, before the lock or the non-null assertions on
      // s1 and s2 are reached.
      if (s.isNullOrEmpty()) return ""
      val seed = s2?.toCharArray()
      val mix = s1?.toCharArray()
      val data = s?.toCharArray()
      // The loop index and the last generated char live in shared fields of sendPriority, so calls
      // are serialised on its JSONException lock.
      synchronized(com.b.a.sendPriority.JSONException) {
        val state = seed!!.clone()
        val carry = mix!!.clone()
        // The working arrays are clones, so the caller's arrays are left unchanged. c and i adjust
        // one state and one carry slot before the loop.
        state[0] = (c.code xor state[0].code).toChar()
        carry[2] = (carry[2].code + i).toChar()
        val length = data!!.size
        val out = CharArray(length)
        com.b.a.sendPriority.NetworkError = 0
        while (true) {
          val index = com.b.a.sendPriority.NetworkError
          if (index >= length) {
            return String(out)
          }
          // Positions rotate modulo 4, so state and carry must each hold at least four chars.
          val i2 = (index + 2) % 4
          val i3 = (index + 3) % 4
          val next = ((state[index % 4].code * 32718 + carry[i2].code) % 65535).toChar()
          com.b.a.sendPriority.NoConnectionError = next
          carry[i3] = ((state[i3].code * 32718 + carry[i2].code) / 65535).toChar()
          state[i3] = next
          val pos = com.b.a.sendPriority.NetworkError
          // Each output char is the input char XORed with the newly updated state char and the
          // three mask fields.
          out[pos] = (data[pos].code.toLong() xor state[i3].code.toLong() xor maskLong
              xor maskInt.toLong() xor maskChar.code.toLong()).toInt().toChar()
          com.b.a.sendPriority.NetworkError = pos + 1
        }
      }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.start.ParseError {
      var typename: String? = null
      var reason: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> reason = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either field is missing, the !! assertions throw instead of building a partial
      // ParseError.
      return com.netflix.nfgsdk.internal.graphql.data.start.ParseError(typename!!, reason!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.start.ParseError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())

      val cpuTime = android.os.Process.getElapsedCpuTime()
      // The second key is recomputed on every write through decodeString and ifEmpty, in the same
      // way as the names list.
      writer.name(
        decodeString(
          "", "",
          KeyEvent.getDeadChar(0, 0).toChar(), "",
          2098757217 - cpuTime.sign
        ).intern().ifEmpty { com.netflix.nfgsdk.internal.graphql.data.start.ParseError::message.name }
      )
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
    }
  }

  public object NetworkErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.start.NetworkError> {
    private val names: List<String> = listOf("__typename", "reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.start.NetworkError {
      var typename: String? = null
      var reason: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> reason = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As in ParseErrorAdapter, a missing __typename or reason makes the !! assertions throw.
      return com.netflix.nfgsdk.internal.graphql.data.start.NetworkError(typename!!, reason!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.start.NetworkError
    ) {
      // Keys are written in the same order as the names list that fromJson matches.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())

      writer.name("reason")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
    }
  }
}

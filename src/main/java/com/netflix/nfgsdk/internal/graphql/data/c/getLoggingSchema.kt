/*
 * Converts the JSON of an SSO login result into typed objects and back, with one Adapter object
 * for each level of the result. DataAdapter reads ngpSSOLogin through SsoLoginAdapter, which uses
 * __typename to choose between SsoLoginSuccessAdapter (and then AccountAdapter) and
 * SsoLoginFailureAdapter (and then LocalizedStringAdapter). Adapters that read __typename first
 * and then read the same object again call rewind, so their callers wrap them with obj(true),
 * which buffers the object so it can be read twice. On output, the caller's obj wrapper opens and
 * closes each object, and nested toJson methods write their fields straight into it.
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
import com.netflix.nfgsdk.internal.graphql.data.d.DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.JSONException as SsoAccount
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.NetworkError as SsoLogin
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.NoConnectionError as LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.ParseError as SsoLoginData
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.valueOf as SsoLoginSuccess
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.values as SsoLoginFailure

/**
 * The adapters hold no state besides fixed lists of field names, so any of them can be reused
 * across calls.
 */
object getLoggingSchema {

  /**
   * Adapter for the account of a successful login: __typename plus the account fragment.
   */
  public object AccountAdapter : Adapter<SsoAccount> {
    /**
     * selectName returns the index of the matched name in this list, so 0 means __typename, and -1
     * once the object has no more fields, which ends the loop; names not in the list are skipped.
     */
    private val typenameField: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoAccount {
      var typename: String? = null
      while (true) {
        when (reader.selectName(typenameField)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException when the object has no __typename, so an account
      // without one is rejected instead of being built with a null name.
      check(typename != null) { "__typename was not found" }

      // The fragment is read from the same object, so the reader starts over.
      reader.rewind()
      // This second read works only because SsoLoginSuccessAdapter wraps this adapter with
      // obj(true), which buffers the object in memory so rewind can go back to its first field.
      val accountFragment =
          com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError.ParseError.fromJson(
              reader, customScalarAdapters)
      return SsoAccount(typename, accountFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SsoAccount,
    ) {
      // There is no beginObject here because the obj wrapper around this adapter opens the object,
      // so __typename and the fragment's fields end up in one flat JSON object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError.ParseError.toJson(
          writer, customScalarAdapters, value.ParseError())
    }
  }

  /**
   * Adapter for the response data: the nullable ngpSSOLogin field.
   */
  public object DataAdapter : Adapter<SsoLoginData> {
    /**
     * Only ngpSSOLogin is read, and other top-level fields are skipped; if ngpSSOLogin is absent,
     * the result holds null.
     */
    private val ngpSsoLoginField: List<String> = listOf("ngpSSOLogin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoLoginData {
      var ngpSsoLogin: SsoLogin? = null
      while (true) {
        when (reader.selectName(ngpSsoLoginField)) {
          // nullable() returns null for a JSON null without calling the inner adapter, and
          // obj(true) buffers the object because SsoLoginAdapter rewinds it.
          0 -> ngpSsoLogin =
              SsoLoginAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SsoLoginData(ngpSsoLogin)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SsoLoginData,
    ) {
      writer.name("ngpSSOLogin")
      SsoLoginAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.JSONException())
    }
  }

  /**
   * Adapter for a localized string: the nullable value field.
   */
  public object LocalizedStringAdapter : Adapter<LocalizedString> {
    private val valueField: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedString {
      var stringValue: String? = null
      while (true) {
        when (reader.selectName(valueField)) {
          // A missing value field and an explicit JSON null both leave stringValue as null.
          0 -> stringValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LocalizedString(stringValue)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LocalizedString,
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
    }
  }

  /**
   * Adapter for ngpSSOLogin: __typename plus the NGPSSOLoginSuccess or NGPSSOLoginFailure part.
   */
  public object SsoLoginAdapter : Adapter<SsoLogin> {
    private val typenameField: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoLogin {
      var typename: String? = null
      // Both parts start as null, and only the part whose type name matches is filled; any other
      // __typename leaves both null.
      var onLoginFailure: SsoLoginFailure? = null
      var onLoginSuccess: SsoLoginSuccess? = null

      while (true) {
        when (reader.selectName(typenameField)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(typename != null) { "__typename was not found" }

      // Each type condition reads the same object again from its start.
      reader.rewind()
      // For example, with typename "NGPSSOLoginFailure" this test is false and the one below is
      // true, so onLoginSuccess stays null and onLoginFailure is parsed.
      if (possibleTypes("NGPSSOLoginSuccess").evaluate(customScalarAdapters.variables(), typename)) {
        onLoginSuccess = SsoLoginSuccessAdapter.fromJson(reader, customScalarAdapters)
      }

      // Rewinding again is needed because the success read above may already have consumed the
      // object to its end.
      reader.rewind()
      if (possibleTypes("NGPSSOLoginFailure").evaluate(customScalarAdapters.variables(), typename)) {
        onLoginFailure = SsoLoginFailureAdapter.fromJson(reader, customScalarAdapters)
      }

      return SsoLogin(typename, onLoginSuccess, onLoginFailure)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SsoLogin,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
      // Whichever part is non-null writes its fields into the same object after __typename; when
      // both are null, only __typename is written.
      value.ParseError()?.let { SsoLoginSuccessAdapter.toJson(writer, customScalarAdapters, it) }
      value.NetworkError()?.let { SsoLoginFailureAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Adapter for NGPSSOLoginFailure: cause and the nullable localizedString.
   */
  public object SsoLoginFailureAdapter : Adapter<SsoLoginFailure> {
    /**
     * Index 0 is cause and index 1 is localizedString, matching the when branches below.
     */
    private val causeAndLocalizedField: List<String> = listOf("cause", "localizedString")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoLoginFailure {
      var cause: DeepLinkInput? = null
      var localizedString: LocalizedString? = null

      while (true) {
        when (reader.selectName(causeAndLocalizedField)) {
          0 -> cause = com.netflix.nfgsdk.internal.graphql.data.d.c.DeepLinkInputAdapter.fromJson(
              reader, customScalarAdapters)
          1 -> localizedString =
              LocalizedStringAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // cause is required, so if that field never appeared, !! throws NullPointerException;
      // localizedString may stay null.
      return SsoLoginFailure(cause!!, localizedString)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SsoLoginFailure
    ) {
      writer.name("cause")
      com.netflix.nfgsdk.internal.graphql.data.d.c.DeepLinkInputAdapter.toJson(writer,
          customScalarAdapters, value.AuthFailureError())
      writer.name("localizedString")
      // Both fields are written every time, and nullable() writes a null localizedString as a JSON
      // null.
      LocalizedStringAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.ParseError())
    }
  }

  /**
   * Adapter for NGPSSOLoginSuccess: the account field.
   */
  public object SsoLoginSuccessAdapter : Adapter<SsoLoginSuccess> {
    private val accountField: List<String> = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoLoginSuccess {
      var account: SsoAccount? = null
      while (true) {
        when (reader.selectName(accountField)) {
          // obj(true) buffers the account object so that AccountAdapter can rewind and read it
          // twice.
          0 -> account = AccountAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // account is required, so a response with no account field makes !! throw
      // NullPointerException.
      return SsoLoginSuccess(account!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SsoLoginSuccess) {
      writer.name("account")
      // obj(true) opens and closes the account object around the flat fields that
      // AccountAdapter.toJson writes.
      AccountAdapter.obj(true).toJson(writer, customScalarAdapters, value.NoConnectionError())
    }
  }
}

/*
 * Defines the NgpSSOLogin mutation, which sends an SSO token, an avatar dimension and an optional
 * locale and receives a union result. The three constructor properties are the operation
 * variables, written by getLocalLogger.NoConnectionError during serializeVariables. The response
 * is parsed by getLoggingSchema.DataAdapter into ParseError. The nested classes mirror the union:
 * NetworkError holds __typename plus one nullable branch per union member. valueOf is the success
 * branch carrying the account and its fragment fields, and values is the failure branch carrying a
 * cause and an optional localized message.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.SsoLoginSelections
import com.netflix.nfgsdk.internal.graphql.data.c.getLocalLogger
import com.netflix.nfgsdk.internal.graphql.data.c.getLoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.d.DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.d.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException as AccountFields

/**
 * locale is declared without ! in the document, so null is a valid value. avatarDimension feeds
 * avatar(dimension:) inside profileFields, and locale feeds value(locale:) on the failure message.
 */
public data class logPriorityEvent(
  public val ssoToken: String,
  public val avatarDimension: GameTextLocale,
  public val locale: String?,
) : Mutation<logPriorityEvent.ParseError> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This receives this instance so the writer can read the three variable properties.
    getLocalLogger.NoConnectionError(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<ParseError> = getLoggingSchema.DataAdapter.obj()

  public override fun rootField(): CompiledField {
    return CompiledField.Builder("data", removeIfExclusiveContext.JSONException())
      .selections(
        SsoLoginSelections.selections()
      )
      .build()
  }

  /**
   * ngpSSOLogin is nullable, so callers must handle a response with no login result at all.
   */
  public data class ParseError(
    public val ngpSSOLogin: NetworkError?,
  ) : Mutation.Data {
    fun JSONException(): NetworkError? = ngpSSOLogin
  }

  /**
   * __typename tells which inline fragment matched. Fields of a non-matching branch are absent
   * from the response, so the branch for the other union member is null.
   */
  public data class NetworkError(
    public val __typename: String,
    public val onNGPSSOLoginSuccess: valueOf?,
    public val onNGPSSOLoginFailure: values?,
  ) {
    fun NoConnectionError(): String = __typename

    fun ParseError(): valueOf? = onNGPSSOLoginSuccess

    fun NetworkError(): values? = onNGPSSOLoginFailure
  }

  public data class valueOf(
    public val account: JSONException,
  ) {
    fun NoConnectionError(): JSONException = account
  }

  /**
   * This keeps the account's __typename alongside the accountFields fragment data, which is typed
   * by the fragment class imported under the alias AccountFields.
   */
  public data class JSONException(
    public val __typename: String,
    public val accountFields: AccountFields,
  ) {
    fun AuthFailureError(): String = __typename

    fun ParseError(): AccountFields = accountFields
  }

  /**
   * cause is non-null on every failure, while localizedString may be missing.
   */
  public data class values(
    public val cause: DeepLinkInput,
    public val localizedString: NoConnectionError?,
  ) {
    fun AuthFailureError(): DeepLinkInput = cause

    fun ParseError(): NoConnectionError? = localizedString
  }

  /**
   * value is resolved using the locale variable and may be null.
   */
  public data class NoConnectionError(
    public val value: String?,
  ) {
    fun ParseError(): String? = value
  }

  public companion object {
    /**
     * Three pieces are concatenated: the operation, profileFields and accountFields. Because
     * accountFields spreads profileFields, both fragment definitions must stay in this string.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation NgpSSOLogin(\$ssoToken: String!, \$avatarDimension: ProfileAvatarDimension!, \$locale: String) { ngpSSOLogin(ssoToken: \$ssoToken) { __typename ... on NGPSSOLoginSuccess { account { __typename ...accountFields } } ... on NGPSSOLoginFailure { cause localizedString { value(locale: \$locale) } } } } " +
        " fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } } " +
        " fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

    public const val OPERATION_ID: String =
        "90a144bdc327290bb3f33a1a955f0ee89071985642240f1822a0a11d0a655a86"

    public val OPERATION_NAME: String = "NgpSSOLogin"
  }
}

/*
 * Defines the NgpLogin GraphQL mutation for the Apollo Kotlin runtime. It sends login credentials,
 * an optional recaptcha result and an avatar dimension. endSession.NgpLoginAdapter parses the
 * reply into JSONException, whose ngpLogin result is a NetworkError. NetworkError carries the
 * concrete __typename along with an optional success branch (values, holding the account and its
 * accountFields fragment) and an optional failure branch (ParseError, holding the cause). Each
 * data class also exposes its constructor values again through extra properties and functions that
 * return the same objects.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.removeExclusiveContext as NgpLoginSelections
import com.netflix.nfgsdk.internal.graphql.data.c.endSession
import com.netflix.nfgsdk.internal.graphql.data.c.reportOnStartSession as NgpLoginVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.NetworkError as AcquisitionRecaptchaResult
import com.netflix.nfgsdk.internal.graphql.data.d.removeContext as LoginCredentials
import com.netflix.nfgsdk.internal.graphql.data.d.removeExclusiveContext as LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.d.MutationType
import com.netflix.nfgsdk.internal.graphql.data.d.GameTextLocale as ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException as AccountFields

data class ExtLogger(
  val credentials: LoginCredentials,
  val recaptchaResult: AcquisitionRecaptchaResult?,
  val avatarDimension: ProfileAvatarDimension,
) : Mutation<ExtLogger.JSONException> {
  /**
   * recaptchaResult is the only optional variable, which matches its nullable Kotlin property.
   * avatarDimension is not an argument of ngpLogin; it is used only by the avatar field inside the
   * profileFields fragment, but the document still requires it.
   */
  override fun document(): String =
      "mutation NgpLogin(${'$'}credentials: LoginCredentials!, ${'$'}recaptchaResult: AcquisitionRecaptchaResult, ${'$'}avatarDimension: ProfileAvatarDimension!) { ngpLogin(credentials: ${'$'}credentials, recaptchaResult: ${'$'}recaptchaResult) { __typename ... on LoginSuccess { account { __typename ...accountFields } } ... on LoginFailure { cause __typename } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: ${'$'}avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

  override fun id(): String =
      "a5a976c25fc584f17cc9ef9a4a6aee0558bcc4ede045766a3789b31332db7a33"

  override fun name(): String = "NgpLogin"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // NgpLoginVariablesAdapter is an import alias, and it writes all three constructor properties
    // as the operation variables.
    NgpLoginVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<JSONException> = endSession.NgpLoginAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = MutationType.type
  ).selections(NgpLoginSelections.NetworkError()).build()

  /**
   * ngpLogin is nullable, so a null login result is kept as null, and both ParseError members
   * return that same value.
   */
  data class JSONException(
    val ngpLogin: NetworkError?,
  ) : Mutation.Data {
    val ParseError = ngpLogin

    fun ParseError(): NetworkError? = ngpLogin
  }

  /**
   * The document selects account only on LoginSuccess and cause only on LoginFailure, so
   * onLoginSuccess and onLoginFailure stand for those two branches and both can be null.
   */
  data class NetworkError(
    val __typename: String,
    val onLoginSuccess: values?,
    val onLoginFailure: ParseError?,
  ) {
    /**
     * These properties are assigned once at construction and refer to the same objects as the
     * constructor values.
     */
    val AuthFailureError = __typename
    val NetworkError = onLoginSuccess
    val ParseError = onLoginFailure

    fun AuthFailureError(): String = __typename

    fun NetworkError(): values? = onLoginSuccess

    fun ParseError(): ParseError? = onLoginFailure
  }

  /**
   * account is non-null here, so a success branch always carries an account.
   */
  data class values(
    val account: NoConnectionError,
  ) {
    val JSONException = account

    fun JSONException(): NoConnectionError = account
  }

  /**
   * OnLoginSuccess.account : Account!
   */
  data class NoConnectionError(
    val __typename: String,
    val accountFields: AccountFields,
  ) {
    /**
     * Unlike the other classes, the __typename alias here has a property but no matching function.
     */
    val NoConnectionError = __typename
    val AuthFailureError = accountFields

    fun AuthFailureError(): AccountFields = accountFields
  }

  /**
   * cause is non-null, so a failure branch always reports a LoginFailureCause.
   */
  data class ParseError(
    val cause: LoginFailureCause,
    val __typename: String,
  ) {
    val NoConnectionError = cause
    val ParseError = __typename

    fun NoConnectionError(): LoginFailureCause = cause
  }

  companion object
}

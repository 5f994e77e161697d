package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.NgpLoginSelections
import com.netflix.nfgsdk.internal.graphql.data.c.NgpLoginDataAdapter
import com.netflix.nfgsdk.internal.graphql.data.c.NgpLoginVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.AcquisitionRecaptchaResult
import com.netflix.nfgsdk.internal.graphql.data.d.LoginCredentials
import com.netflix.nfgsdk.internal.graphql.data.d.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.d.MutationType
import com.netflix.nfgsdk.internal.graphql.data.d.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields

/**
 * Mutation that sends login credentials with an optional reCAPTCHA result. avatarDimension only
 * sets the size of profile avatar URLs in the response.
 */
data class NgpLoginMutation(
  val credentials: LoginCredentials,
  val recaptchaResult: AcquisitionRecaptchaResult?,
  val avatarDimension: ProfileAvatarDimension,
) : Mutation<NgpLoginMutation.Data> {
  /**
   * $avatarDimension is used only inside profileFields, which is reached through accountFields.
   * GraphQL rejects a declared variable that no selection uses, so the variable and that fragment
   * path must be changed together.
   */
  override fun document(): String =
      "mutation NgpLogin(${'$'}credentials: LoginCredentials!, ${'$'}recaptchaResult: AcquisitionRecaptchaResult, ${'$'}avatarDimension: ProfileAvatarDimension!) { ngpLogin(credentials: ${'$'}credentials, recaptchaResult: ${'$'}recaptchaResult) { __typename ... on LoginSuccess { account { __typename ...accountFields } } ... on LoginFailure { cause __typename } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: ${'$'}avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

  /**
   * Identifies this exact document text, so it must change whenever document() does.
   */
  override fun id(): String =
      "a5a976c25fc584f17cc9ef9a4a6aee0558bcc4ede045766a3789b31332db7a33"

  override fun name(): String = "NgpLogin"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NgpLoginVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = NgpLoginDataAdapter.Data.obj()

  /**
   * These selections must mirror document(), because responses are read and cached through this
   * tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = MutationType.type
  ).selections(NgpLoginSelections.root).build()

  data class Data(
    val ngpLogin: NgpLogin?,
  ) : Mutation.Data

  /**
   * Each on* field is set only when __typename names that fragment's type; otherwise it is null.
   */
  data class NgpLogin(
    val __typename: String,
    val onLoginSuccess: OnLoginSuccess?,
    val onLoginFailure: OnLoginFailure?,
  )

  data class OnLoginSuccess(
    val account: Account,
  )

  /**
   * OnLoginSuccess.account : Account!
   */
  data class Account(
    val __typename: String,
    val accountFields: AccountFields,
  )

  data class OnLoginFailure(
    val cause: LoginFailureCause,
    val __typename: String,
  )

  companion object
}

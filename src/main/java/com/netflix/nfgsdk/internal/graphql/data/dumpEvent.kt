/*
 * Builds the GraphQL mutation that switches the session to a target profile, carrying the target
 * profile guid plus an optional access pin and gameplay session id. The Apollo runtime reads id(),
 * name() and document() to describe the operation and calls serializeVariables() to write the
 * three properties as variables. It then parses the reply through adapter() into the nested Data
 * classes, whose shape rootField() also describes. The nested classes mirror the two inline
 * fragments in the query text, one for success and one for failure. Every class compares by value
 * over all its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.ProfileSwitchAdapters
import com.netflix.nfgsdk.internal.graphql.data.c.resetSequence
import com.netflix.nfgsdk.internal.graphql.data.d.getId
import java.io.IOException

class dumpEvent(
  val profileGuid: String,
  val profileAccessPin: String?,
  val gameplaySessionId: String?,
) : Mutation<dumpEvent.Data> {
  /**
   * Returns the constant from the companion object, so every instance reports the same id whatever
   * its variables.
   */
  override fun id(): String = _id

  /**
   * Matches the operation name written at the start of document().
   */
  override fun name(): String = "ProfileSwitch"

  /**
   * ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string template.
   * profileGuid is declared ID! (non-null) to match the non-null Kotlin property, while the pin
   * and session id are nullable on both sides.
   */
  override fun document(): String =
      "mutation ProfileSwitch(${'$'}profileGuid: ID!, ${'$'}profileAccessPin: String, ${'$'}gameplaySessionId: String) { ngpProfileSwitch(targetProfileGuid: ${'$'}profileGuid, profileAccessPin: ${'$'}profileAccessPin, gameplaySessionId: ${'$'}gameplaySessionId) { __typename ... on NGPProfileSwitchSuccess { accessToken { token } ngpProfile { id loggingId } ngpAuthenticatedUser { id } } ... on NGPProfileSwitchFailure { reason localizedString { value } } } }"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands this whole instance to resetSequence.AuthFailureError, which therefore reads
    // profileGuid, profileAccessPin and gameplaySessionId from it. @Throws exposes the IOException
    // to Java callers.
    resetSequence.AuthFailureError(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated adapter so that it reads and writes the reply as a JSON object.
   */
  override fun adapter(): Adapter<Data> = ProfileSwitchAdapters.AuthFailureErrorAdapter.obj()

  /**
   * Describes the root field "data", whose child selections come from
   * ProfileSwitchSelections.getSelections().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext.JSONException()
    ).selections(com.netflix.nfgsdk.internal.graphql.data.a.ProfileSwitchSelections.getSelections()).build()

  /**
   * Two mutations are equal only when all three variables match, with null equal only to null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is dumpEvent) return false
    return profileGuid == other.profileGuid &&
        profileAccessPin == other.profileAccessPin &&
        gameplaySessionId == other.gameplaySessionId
  }

  /**
   * Each step multiplies by 31 and adds the next field, with a null field adding 0. With both
   * optional fields null, the result is 961 times profileGuid.hashCode().
   */
  override fun hashCode(): Int {
    var result = profileGuid.hashCode()
    result = 31 * result + (profileAccessPin?.hashCode() ?: 0)
    result = 31 * result + (gameplaySessionId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "ProfileSwitchMutation(profileGuid=$profileGuid, profileAccessPin=$profileAccessPin, gameplaySessionId=$gameplaySessionId)"

  /**
   * Top-level reply. ngpProfileSwitch is nullable, so it is null whenever the server returns null
   * for that field.
   */
  class Data(
    val ngpProfileSwitch: NgpProfileSwitch?,
    ) : Mutation.Data {
    fun JSONException(): NgpProfileSwitch? = ngpProfileSwitch


    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (ngpProfileSwitch != other.ngpProfileSwitch) return false

      return true
    }

    override fun hashCode(): Int = ngpProfileSwitch?.hashCode() ?: 0

    override fun toString(): String = "Data(ngpProfileSwitch=$ngpProfileSwitch)"
  }

  /**
   * Filled from the NGPProfileSwitchSuccess fragment. The token and profile are required, but the
   * authenticated user may be absent.
   */
  class OnNGPProfileSwitchSuccess(
    val accessToken: AccessToken,
    val ngpProfile: NgpProfile,
    val ngpAuthenticatedUser: NgpAuthenticatedUser?,
    ) {
    fun AuthFailureError(): AccessToken = accessToken

    fun JSONException(): NgpProfile = ngpProfile

    fun ParseError(): NgpAuthenticatedUser? = ngpAuthenticatedUser


    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPProfileSwitchSuccess) return false

      if (accessToken != other.accessToken) return false
      if (ngpProfile != other.ngpProfile) return false
      if (ngpAuthenticatedUser != other.ngpAuthenticatedUser) return false

      return true
    }

    override fun hashCode(): Int {
      var result = accessToken.hashCode()
      result = 31 * result + ngpProfile.hashCode()
      result = 31 * result + (ngpAuthenticatedUser?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "OnNGPProfileSwitchSuccess(accessToken=$accessToken, ngpProfile=$ngpProfile, ngpAuthenticatedUser=$ngpAuthenticatedUser)"
  }

  /**
   * Filled from the NGPProfileSwitchFailure fragment. reason is always present, while the
   * localized text wrapper may be null.
   */
  class OnNGPProfileSwitchFailure(
    val reason: getId,
    val localizedString: NoConnectionError?,
    ) {
    fun AuthFailureError(): getId = reason

    fun NoConnectionError(): NoConnectionError? = localizedString


    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPProfileSwitchFailure) return false

      if (reason != other.reason) return false
      if (localizedString != other.localizedString) return false

      return true
    }

    override fun hashCode(): Int {
      var result = reason.hashCode()
      result = 31 * result + (localizedString?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "OnNGPProfileSwitchFailure(reason=$reason, localizedString=$localizedString)"
  }

  /**
   * __typename is always read. The two branch fields are nullable, and per the ... on conditions
   * in document(), only the branch whose type matches __typename has fields selected for it.
   */
  class NgpProfileSwitch(
    val __typename: String,
    val onNGPProfileSwitchSuccess: OnNGPProfileSwitchSuccess?,
    val onNGPProfileSwitchFailure: OnNGPProfileSwitchFailure?,
  ) {
    fun NetworkError(): String = __typename

    fun ParseError(): OnNGPProfileSwitchSuccess? = onNGPProfileSwitchSuccess

    fun NoConnectionError(): OnNGPProfileSwitchFailure? = onNGPProfileSwitchFailure


    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpProfileSwitch) return false

      if (__typename != other.__typename) return false
      if (onNGPProfileSwitchSuccess != other.onNGPProfileSwitchSuccess) return false
      if (onNGPProfileSwitchFailure != other.onNGPProfileSwitchFailure) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPProfileSwitchSuccess?.hashCode() ?: 0)
      result = 31 * result + (onNGPProfileSwitchFailure?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "NgpProfileSwitch(__typename=$__typename, onNGPProfileSwitchSuccess=$onNGPProfileSwitchSuccess, onNGPProfileSwitchFailure=$onNGPProfileSwitchFailure)"
  }

  class AccessToken(
    val token: String,
  ) {
    fun AuthFailureError(): String = token


    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AccessToken) return false

      if (token != other.token) return false

      return true
    }

    override fun hashCode(): Int = token.hashCode()

    override fun toString(): String = "AccessToken(token=$token)"
  }

  /**
   * Both the id and loggingId selected under ngpProfile are non-null here.
   */
  class NgpProfile(
    val id: String,
    val loggingId: String,
  ) {
    fun NoConnectionError(): String = id

    fun NetworkError(): String = loggingId


    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpProfile) return false

      if (id != other.id) return false
      if (loggingId != other.loggingId) return false

      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + loggingId.hashCode()
      return result
    }

    override fun toString(): String = "NgpProfile(id=$id, loggingId=$loggingId)"
  }

  class NgpAuthenticatedUser(
    val id: String,
  ) {
    fun AuthFailureError(): String = id


    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpAuthenticatedUser) return false

      if (id != other.id) return false

      return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "NgpAuthenticatedUser(id=$id)"
  }

  /**
   * Models the localizedString { value } selection. Both the wrapper (in
   * OnNGPProfileSwitchFailure) and its value may be null.
   */
  class NoConnectionError(
    val value: String?,
  ) {
    fun NoConnectionError(): String? = value


    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NoConnectionError) return false

      if (value != other.value) return false

      return true
    }

    /**
     * Kotlin's nullable hashCode() extension returns 0 when value is null, so no null check is
     * needed.
     */
    override fun hashCode(): Int = value.hashCode()

    /**
     * The printed label is LocalizedString, after the GraphQL field, rather than the class name.
     */
    override fun toString(): String = "LocalizedString(value=$value)"
  }

  companion object {
    /**
     * A compile-time constant; nothing in this class derives it from the document at runtime.
     */
    const val _id: String = "691b2f08b4aa2e817f6f89cd6c4fdaba20caffa568c9ddee57b015fa09848485"

  }
}

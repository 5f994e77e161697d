/*
 * Describes a GraphQL mutation that revokes push consent for one device token. The osType is fixed
 * as ANDROID inside the document text, so the token is the only variable. The constructor holds
 * the token, serializeVariables hands it to a generated adapter, and adapter parses the response
 * into NetworkError. NetworkError wraps a RevokePushConsent, which wraps an optional list of Info
 * entries, each with an optional success flag. The NoConnectionError methods return each level's
 * field, so callers can walk down to the flags.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.`NetflixAppPlatform$NetflixAppPlatformImpl`
import com.netflix.nfgsdk.internal.graphql.data.c.Platform

public class logEvent(
  public val pushDeviceToken: String,
) : Mutation<logEvent.NetworkError> {
  override fun id(): String = "5d6801c82ae558fea831281b8f8641126f86c81ed5cc765b3dcd1b794cd671e8"

  override fun name(): String = "NgpRevokePushConsent"

  /**
   * The dollar signs are escaped so Kotlin keeps $pushDeviceToken as literal document text instead
   * of interpolating the property; the server substitutes the variable value.
   */
  override fun document(): String =
      "mutation NgpRevokePushConsent(\$pushDeviceToken: String!) { revokePushConsent(revoke: { token: \$pushDeviceToken osType: ANDROID } ) { infos { success } } }"

  /**
   * The mutation passes itself so the adapter can read pushDeviceToken; the key it writes has to
   * match the variable name declared in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Variables are written by the generated variables adapter.
    `NetflixAppPlatform$NetflixAppPlatformImpl`.ParseError(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<NetworkError> = Platform.AuthFailureError.AuthFailureError.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext.NetworkError.JSONException()
  ).selections(com.netflix.nfgsdk.internal.graphql.data.a.removeIfExclusiveContext.JSONException()).build()

  /**
   * Equality and the hash depend only on pushDeviceToken, so two mutations built with the same
   * token are interchangeable as keys.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is logEvent) return false
    if (this.pushDeviceToken != other.pushDeviceToken) return false
      return true
  }

  override fun hashCode(): Int {
    var result = pushDeviceToken.hashCode()
    return result
  }

  override fun toString(): String {
    return "NgpRevokePushConsentMutation(pushDeviceToken=$pushDeviceToken)"
  }

  /**
   * Root of the response data; revokePushConsent is non-null here, unlike the fields nested below
   * it.
   */
  public class NetworkError(
    public val revokePushConsent: RevokePushConsent,
  ) : Mutation.Data {
    fun NoConnectionError(): RevokePushConsent = revokePushConsent


    public override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkError) return false
      if (this.revokePushConsent != other.revokePushConsent) return false
          return true
    }

    public override fun hashCode(): Int {
      var result = revokePushConsent.hashCode()
    return result
    }

    public override fun toString(): String = "Data(revokePushConsent=$revokePushConsent)"
  }

  /**
   * infos can be null, empty, or contain null entries, so callers checking success must handle all
   * three cases.
   */
  public class RevokePushConsent(
    public val infos: List<Info?>?,
  ) {
    fun NoConnectionError(): List<Info?>? = infos


    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is RevokePushConsent) return false
      if (this.infos != other.infos) return false
          return true
    }

    /**
     * Kotlin's nullable hashCode gives 0 when infos is null, so no null check is needed.
     */
    override fun hashCode(): Int {
      var result = infos.hashCode()
    return result
    }

    override fun toString(): String = "RevokePushConsent(infos=$infos)"
  }

  /**
   * success is a nullable Boolean, so null counts as a separate value from false in equals.
   */
  public class Info(
    public val success: Boolean?,
  ) {
    fun NoConnectionError(): Boolean? = success


    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is Info) return false
      if (this.success != other.success) return false
          return true
    }

    /**
     * A null flag hashes to 0 through Kotlin's nullable hashCode, true to 1231 and false to 1237,
     * following Java's Boolean hash.
     */
    override fun hashCode(): Int {
      var result = success.hashCode()
    return result
    }

    override fun toString(): String = "Info(success=$success)"
  }

  public companion object
}

/*
 * Describes a GraphQL query for an Apollo Kotlin client that fetches SDK configuration, taking an
 * optional params object as its only variable. The document, name and id come from the companion
 * constants. rootField attaches the root "data" field to a prebuilt selection set,
 * serializeVariables writes params, and adapter parses the response into Data. The result holds an
 * Android settings object plus a remote debug logger flag, and each config class also exposes its
 * properties through plain getter methods.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.handleExclusiveSession
import com.netflix.nfgsdk.internal.graphql.data.c.getErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.c.getLoggingSource
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs
import com.netflix.nfgsdk.internal.graphql.data.d.Device

/**
 * params is nullable to match the nullable $params variable in the document, so the query can be
 * sent without it.
 */
public data class handleExclusiveSession(
  public val params: Device?,
) : Query<handleExclusiveSession.Data> {

  public data class Data(
    public val ngpSdkConfig: AuthFailureError,
  ) : Query.Data
  /**
   * Every flag is a nullable Boolean, so callers must treat null as a separate case from false.
   */
  public data class AuthFailureError(
    public val androidSdkConfig: NoConnectionError?,
    public val isRemoteDebugLoggerEnabled: Boolean?,
  ) {
    /**
     * Returns androidSdkConfig unchanged; NoConnectionError() below likewise returns
     * isRemoteDebugLoggerEnabled.
     */
    fun JSONException(): NoConnectionError? = androidSdkConfig

    fun NoConnectionError(): Boolean? = isRemoteDebugLoggerEnabled
  }
  public data class NoConnectionError(
    public val isDeviceIdTokenDisabled: Boolean?,
    public val isSharedLogoutDisabled: Boolean?,
    public val isSsoDisabled: Boolean?,
    public val ssoRevokedAppPackages: List<String>?,
  ) {
    /**
     * These getters return, in order, isDeviceIdTokenDisabled, isSharedLogoutDisabled,
     * isSsoDisabled and ssoRevokedAppPackages, with no transformation.
     */
    fun JSONException(): Boolean? = isDeviceIdTokenDisabled

    fun NoConnectionError(): Boolean? = isSharedLogoutDisabled

    fun AuthFailureError(): Boolean? = isSsoDisabled

    fun ParseError(): List<String>? = ssoRevokedAppPackages
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = AddedMultipleContexs.NoConnectionError.AuthFailureError()
  ).selections(selections = handleExclusiveSession.NoConnectionError()).build()

  override fun adapter(): Adapter<Data> = getErrorReporter.AuthFailureError.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) = getLoggingSource.AuthFailureError(writer, customScalarAdapters, this)

  public companion object {
    public const val OPERATION_ID: String = "af90e1c95da40ab26f00d42dcddae28769805ccea9bc0c0116f744c74685d488"

    // The selected fields and their nesting must match Data, AuthFailureError and
    // NoConnectionError above for the response adapter to fill them.
    public const val OPERATION_DOCUMENT: String =
        "query NgpSdkConfig(\$params: NGPSdkConfigParams) { ngpSdkConfig(params: \$params) { androidSdkConfig { isDeviceIdTokenDisabled isSharedLogoutDisabled isSsoDisabled ssoRevokedAppPackages } isRemoteDebugLoggerEnabled } }"

    public const val OPERATION_NAME: String = "NgpSdkConfig"
  }
}

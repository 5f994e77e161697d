/*
 * Defines the SubmitStatsBatch GraphQL mutation, which sends a list of stat values in one request
 * and gets back a list of outcomes. serializeVariables hands statsArray to
 * `Platform$LocalLogger`.ParseError. adapter() parses the reply into JSONException, and
 * rootField() supplies the selection tree. Each returned item holds its __typename and the
 * statOutcome fragment. That fragment is either a success carrying the stat definition name and
 * values, or an error for an unknown or archived definition.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.`Platform$LocalLogger`
import com.netflix.nfgsdk.internal.graphql.data.c.reInit
import com.netflix.nfgsdk.internal.graphql.data.d.OsVersion
import java.io.IOException

/**
 * Submits a batch of stat values.
 */
public data class reportOnDiscreteEvent(
  public val statsArray: List<OsVersion>,
) : Mutation<reportOnDiscreteEvent.JSONException> {
  public override fun document(): String =
      OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  @Suppress("DEPRECATION")
  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    // Forwards the writer, the adapters and this mutation unchanged; the variables are written
    // there, not here.
    `Platform$LocalLogger`.ParseError(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<JSONException> = reInit.JSONException.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext.NetworkError.JSONException()
  )
  .selections(com.netflix.nfgsdk.internal.graphql.data.a.dumpEvent.NetworkError())
  .build()

  /**
   * Response root: items holds the list returned by ngpStat_submitStatValues, and the
   * JSONException() method returns that same list.
   */
  public data class JSONException(
    public val items: List<NoConnectionError>,
  ) : Mutation.Data {
    fun JSONException(): List<NoConnectionError> = items
  }

  /**
   * Pairs the concrete __typename with the parsed statOutcome fragment; NetworkError() and
   * NoConnectionError() return these two fields.
   */
  public data class NoConnectionError(
    public val typename: String,
    public val fragment: com.netflix.nfgsdk.internal.graphql.data.fragment.removeIfExclusiveContext,
  ) {
    fun NetworkError(): String = typename

    fun NoConnectionError(): com.netflix.nfgsdk.internal.graphql.data.fragment.removeIfExclusiveContext = fragment
  }

  public companion object {
    /**
     * The error branches select only __typename, so an unknown definition and an archived one can
     * be told apart only by their typename.
     */
    public const val OPERATION_DOCUMENT: String =
        "mutation SubmitStatsBatch(${'$'}statsArray: [NGPStat_SubmitStatValueInput!]!) { ngpStat_submitStatValues(data: ${'$'}statsArray) { __typename ...statOutcome } }  fragment statOutcome on NGPStat_SubmitStatValueOutcome { __typename ... on NGPStat_SubmitStatValueSuccess { statDefinitionName statValue aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_ArchivedStatDefinitionError { __typename } }"

    public const val OPERATION_ID: String =
        "93116d81a5c02680b1549c01a7221144c0f03d9df7a07ee01301b271b8dbb3ae"

    public const val OPERATION_NAME: String = "SubmitStatsBatch"
  }
}

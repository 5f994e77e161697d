/*
 * Describes a GraphQL query that reads one aggregated stat value by its definition name. Apollo
 * writes aggregatedStatName through serializeVariables and parses the reply through adapter() into
 * Data. The nullable root field of Data wraps the aggregatedStatOutcome fragment, and the
 * aggregatedStat and aggregatedStatFragment properties give other code shorter names for the same
 * values.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs

// GraphQL query GetAggregatedStatValue.
data class ParseError(
  val aggregatedStatName: String,
) : Query<ParseError.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = AddedMultipleContexs.NoConnectionError.AuthFailureError()
      ).selections(com.netflix.nfgsdk.internal.graphql.data.a.AuthFailureError.NetworkError()).build()

  override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.c.values.ParseError.obj()

  /**
   * The variable is passed to the field as statDefinitionName. The outcome fragment branches on
   * the success, unknown-definition and not-found types, and only the success branch selects
   * statDefinitionName and aggregatedStatValue.
   */
  override fun document(): String = "query GetAggregatedStatValue(${'$'}aggregatedStatName: ID!) { ngpStat_aggregatedStatValue(statDefinitionName: ${'$'}aggregatedStatName) { __typename ...aggregatedStatOutcome } }  fragment aggregatedStatOutcome on NGPStat_StatValueOutcome { __typename ... on NGPStat_StatValueSuccess { statDefinitionName aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_StatValueNotFoundError { __typename } }"

  /**
   * Fixed operation id that can be sent in place of the document text when persisted queries are
   * enabled.
   */
  override fun id(): String = "47275d567405d2209289f74be27a09cada8a97a6178b340ea03281f05c1736a9"

  override fun name(): String = "GetAggregatedStatValue"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    com.netflix.nfgsdk.internal.graphql.data.c.ServerError.AuthFailureError(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "GetAggregatedStatValueQuery(aggregatedStatName=$aggregatedStatName)"

  companion object

  data class Data(
    val ngpStat_aggregatedStatValue: NgpStat_aggregatedStatValue?,
  ) : Query.Data {
    /** The name the aggregated-stat request reads (stats/b/ResolveAuthFailure.kt). */
    val aggregatedStat: NgpStat_aggregatedStatValue? get() = ngpStat_aggregatedStatValue
  }

  /**
   * Unlike the root field, aggregatedStatOutcome is declared non-null, so a present root always
   * carries the fragment, whichever outcome type __typename names.
   */
  data class NgpStat_aggregatedStatValue(
    val __typename: String,
    val aggregatedStatOutcome: com.netflix.nfgsdk.internal.graphql.data.fragment.ResourceLocationType,
  ) {
    val aggregatedStatFragment: com.netflix.nfgsdk.internal.graphql.data.fragment.ResourceLocationType get() = aggregatedStatOutcome
  }
}

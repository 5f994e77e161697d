/*
 * Defines the AllocateSyntheticTests GraphQL mutation for the Apollo Kotlin runtime. It sends one
 * SyntheticAllocationPayload as the appData variable and reads back an optional list of testId and
 * cell pairs. AllocateSyntheticTestsVariablesAdapter writes the variables, the NoConnectionError
 * adapter parses the reply, and AllocateSyntheticTestsSelections describes the fields under the
 * Mutation root type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.AllocateSyntheticTestsSelections
import com.netflix.nfgsdk.internal.graphql.data.c.AllocateSyntheticTestsVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.MutationType
import com.netflix.nfgsdk.internal.graphql.data.d.SyntheticAllocationPayload

data class AllocateSyntheticTestsMutation(
  val appData: SyntheticAllocationPayload,
) : Mutation<AllocateSyntheticTestsMutation.NoConnectionError> {
  /**
   * The document marks $appData as non-null and passes it as the payload argument, and it selects
   * only testId and cell, which are the fields AuthFailureError holds.
   */
  override fun document(): String =
      "mutation AllocateSyntheticTests(${'$'}appData: SyntheticAllocationPayload!) { allocateSyntheticTests(payload: ${'$'}appData) { testId cell } }"

  override fun id(): String =
      "ed94fb2a43d728cd0a2b463bf28e584825fa2c55d4aa4a619489edf283f45ffb"

  override fun name(): String = "AllocateSyntheticTests"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AllocateSyntheticTestsVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated adapter so that the response data is read as a JSON object.
   */
  override fun adapter(): Adapter<NoConnectionError> = com.netflix.nfgsdk.internal.graphql.data.c.NoConnectionError.AllocateAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = MutationType.type
  ).selections(AllocateSyntheticTestsSelections.root).build()

  /**
   * The list is nullable, so a null allocateSyntheticTests in the reply stays null instead of
   * becoming an empty list.
   */
  data class NoConnectionError(
    val allocateSyntheticTests: List<AuthFailureError>?,
  ) : Mutation.Data

  data class AuthFailureError(
    val testId: Int,
    val cell: Int,
  )

  companion object
}

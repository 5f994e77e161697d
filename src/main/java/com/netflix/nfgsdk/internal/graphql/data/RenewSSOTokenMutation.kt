/*
 * Defines a GraphQL mutation for the Apollo client that sends one ssoToken variable and reads back
 * a union-typed result: either a renewed token or a reason the token was not renewed. Apollo calls
 * serializeVariables to write the variable and sends the document text or its id. It then parses
 * the reply with the adapter from adapter(), following the field tree from rootField(). The parsed
 * result is Data, whose renewSSOToken branches on __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.getCurrentTimeInMs
import com.netflix.nfgsdk.internal.graphql.data.c.getPlatform
import com.netflix.nfgsdk.internal.graphql.data.d.ComplexOperation
import java.io.IOException

public data class RenewSSOTokenMutation(
  public val ssoToken: String,
) : Mutation<RenewSSOTokenMutation.Data> {
  public override fun document(): String =
      OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  @Suppress("DEPRECATION")
  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    // Passes this whole mutation, along with the writer and adapters, to getPlatform.NetworkError,
    // which does the actual JSON writing of the variables.
    getPlatform.NetworkError(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = getCurrentTimeInMs.ParseError.JSONException.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext.NetworkError.JSONException()
  )
  .selections(com.netflix.nfgsdk.internal.graphql.data.a.logPriorityEvent.JSONException())
  .build()

  public data class Data(
    public val renewSSOToken: RenewSSOToken?,
  ) : Mutation.Data

  /**
   * Only the member matching __typename should be filled, per the inline fragments in
   * OPERATION_DOCUMENT. For example, __typename SSOTokenRenewed fills onSSOTokenRenewed and leaves
   * onSSOTokenNotRenewed null.
   */
  public data class RenewSSOToken(
    public val __typename: String,
    public val onSSOTokenRenewed: OnSSOTokenRenewed?,
    public val onSSOTokenNotRenewed: OnSSOTokenNotRenewed?,
  )

  /**
   * New `SSOToken`.
   */
  public data class OnSSOTokenRenewed(
    public val ssoToken: String,
  )

  /**
   * Explains why `Renew Of Token` failed.
   */
  public data class OnSSOTokenNotRenewed(
    public val reason: ComplexOperation?,
  )

  public companion object {
    /**
     * Field names here must match the properties of Data and its nested classes, since the
     * response is parsed into them.
     */
    public const val OPERATION_DOCUMENT: String =
        "mutation NgpRenewSSOToken(${'$'}ssoToken: String!) { renewSSOToken(ssoToken: ${'$'}ssoToken) { __typename ... on SSOTokenRenewed { ssoToken } ... on SSOTokenNotRenewed { reason } } }"

    public const val OPERATION_ID: String =
        "69646c0461edceb9e4f7976a14162120e12ec601daec7c37a1980b37f8c76b53"

    public const val OPERATION_NAME: String = "NgpRenewSSOToken"
  }
}

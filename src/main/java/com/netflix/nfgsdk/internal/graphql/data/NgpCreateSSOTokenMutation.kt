/*
 * Defines a GraphQL mutation with no variables that asks the server for a single createSSOToken
 * string. The Apollo runtime identifies the operation through id, document and name, and gets the
 * compiled selection tree from rootField. It parses the response through the adapter into a
 * JSONException holding the token, so rootField, adapter and OPERATION_DOCUMENT must all describe
 * the same one-field selection.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.Logger
import com.netflix.nfgsdk.internal.graphql.data.c.ReinitForVppaAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext

public class reinitForVppa : Mutation<reinitForVppa.JSONException> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation does not have any variables
  }

  public override fun adapter(): Adapter<JSONException> = ReinitForVppaAdapters.JSONExceptionAdapter.obj()

  public override fun rootField(): CompiledField {
    return CompiledField.Builder("data", removeIfExclusiveContext.JSONException())
      .selections(
        Logger.ParseError()
      )
      .build()
  }

  /**
   * createSSOToken is non-null, so a successfully parsed response always carries a token string.
   */
  public data class JSONException(
    public val createSSOToken: String,
  ) : Mutation.Data {
    fun JSONException(): String = createSSOToken
  }

  public companion object {
    /**
     * The field named here must match the selections in rootField and the adapter, or responses
     * will not parse.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation NgpCreateSSOToken { createSSOToken }"

    /**
     * id() returns this constant unchanged as the operation identifier.
     */
    public const val OPERATION_ID: String =
        "e8e597a723e2acffa863bf0ae9745aea61ab55b1bcdba8642d643feb95429552"

    public val OPERATION_NAME: String = "NgpCreateSSOToken"
  }
}

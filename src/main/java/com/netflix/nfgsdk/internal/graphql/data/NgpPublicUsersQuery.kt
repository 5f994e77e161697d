/*
 * Describes a GraphQL query for an Apollo Kotlin client that looks up public user profiles for a
 * list of user ids. The query text, name and fixed id come from the companion constants. rootField
 * ties the root "data" field to a prebuilt selection set, serializeVariables writes userIds as the
 * query variable, and adapter supplies the parser that turns the JSON response into the nested
 * data classes below. Each list entry is one of three outcomes: a found user, a not-found error or
 * a lookup error.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.PublicUsersSelections
import com.netflix.nfgsdk.internal.graphql.data.c.`$values`
import com.netflix.nfgsdk.internal.graphql.data.c.addPendingContexts
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs

public data class getSession(
  public val userIds: List<String>,
) : Query<getSession.AuthFailureError> {

  public data class AuthFailureError(
    public val ngpPublicUsers: List<valueOf>?,
  ) : Query.Data
  /**
   * One entry of ngpPublicUsers; the three nullable fields mirror the query's three inline
   * fragments, and __typename tells which fragment the server matched.
   */
  public data class valueOf(
    public val __typename: String,
    public val ngpPublicUser: ServerError?,
    public val ngpPublicUserNotFoundError: values?,
    public val ngpPublicUserLookupError: Request?,
  )
  public data class ServerError(
    public val id: String,
    public val publicIdentity: ResourceLocationType?,
  )
  public data class ResourceLocationType(
    public val __typename: String,
    public val handle: NetworkError?,
  )
  public data class NetworkError(
    public val fullHandle: String?,
  )
  /**
   * The not-found case still carries the userId that was asked for, so callers can match an error
   * back to its request.
   */
  public data class values(
    public val __typename: String,
    public val userId: String,
    public val localizedDescription: JSONException?,
  )
  public data class JSONException(
    public val `value`: String?,
  )
  public data class Request(
    public val __typename: String,
    public val userId: String,
    public val localizedDescription: ParseError?,
  )
  public data class ParseError(
    public val `value`: String?,
  )

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = AddedMultipleContexs.NoConnectionError.AuthFailureError()
  ).selections(selections = PublicUsersSelections.getSelections()).build()

  override fun adapter(): Adapter<AuthFailureError> = addPendingContexts.AuthFailureErrorAdapter.obj()

  /**
   * Writes this instance's userIds under the userIds variable that the document declares as a
   * non-null list of non-null IDs.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) = `$values`.NoConnectionError(writer, customScalarAdapters, this)

  public companion object {
    // Returned by id(); it is fixed text, so editing OPERATION_DOCUMENT alone leaves id() pointing
    // at a different query.
    public const val OPERATION_ID: String = "7a9e16a28764fe0e86b4dd3bdb6dfc112ff0a8e464a7044dad655e330baa9514"

    // The dollar signs are escaped so Kotlin keeps $userIds as literal GraphQL text; field names
    // here must match the data classes above for the adapter to fill them.
    public const val OPERATION_DOCUMENT: String =
        "query NgpPublicUsers(\$userIds: [ID!]!) { ngpPublicUsers(userIds: \$userIds) { __typename ... on NGPPublicUser { id publicIdentity { __typename handle { fullHandle } } } ... on NGPPublicUserNotFoundError { __typename userId localizedDescription { value } } ... on NGPPublicUserLookupError { __typename userId localizedDescription { value } } } }"

    public const val OPERATION_NAME: String = "NgpPublicUsers"
  }
}

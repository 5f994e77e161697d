/*
 * Describes a GraphQL query that asks whether a UPI handle is available, sending the handle as its
 * only variable. Apollo gets the companion constants through id, document and name. It writes the
 * handle through serializeVariables and parses the response into Data through adapter. The nested
 * data classes follow the query text: a nullable result with a __typename and one nullable field
 * for each inline fragment branch. Two instances are equal exactly when their handles are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.`Platform$PlatformImpl`
import com.netflix.nfgsdk.internal.graphql.data.c.debug
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.eventAdded

class cancelSession(
  public val handle: String,
) : Query<cancelSession.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands variable writing to debug.ParseError, passing this query so the handle can be read
    // from it.
    debug.ParseError(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter so that it reads the whole response object as Data.
   */
  override fun adapter(): Adapter<Data> = `Platform$PlatformImpl`.JSONException.obj()

  /**
   * The root field is named "data", and its selections have to match the fields that are parsed
   * into Data.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = AddedMultipleContexs.AuthFailureError()
      ).selections(
        selections = com.netflix.nfgsdk.internal.graphql.data.a.cancelSession.ParseError()
      ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is cancelSession) return false

    if (handle != other.handle) return false

    return true
  }

  /**
   * Uses only handle, which keeps it consistent with equals.
   */
  override fun hashCode(): Int {
    var result = handle.hashCode()
    return result
  }

  override fun toString(): String = "UpiHandleAvailabilityQuery(handle=$handle)"

  public data class Data(
    public val upiHandleAvailability: UpiHandleAvailability?,
  ) : Query.Data

  /**
   * The concrete type named in __typename decides which of the on-prefixed fields is filled.
   */
  public data class UpiHandleAvailability(
    public val __typename: String,
    public val onUPIHandleAvailable: OnUPIHandleAvailable?,
    public val onUPIHandleUnavailableError: OnUPIHandleUnavailableError?,
  )

  public data class OnUPIHandleAvailable(
    public val localizedDescription: LocalizedDescription?,
  )

  public data class LocalizedDescription(
    public val __typename: String,
    public val localizedStringFields: eventAdded,
  )

  public data class OnUPIHandleUnavailableError(
    public val alert: Alert?,
  )

  public data class Alert(
    public val __typename: String,
    public val alertFields: AlertFields,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "9616a593a79f525102674a850710111e34fde38f11b8014ad4245f3775669ad8"

    /**
     * Holds the query along with the localizedStringFields and alertFields fragment definitions,
     * which the eventAdded and AlertFields fields hold.
     */
    public const val OPERATION_DOCUMENT: String =
        "query upiHandleAvailability(\$handle: String!) { upiHandleAvailability(handle: \$handle) { __typename ... on UPIHandleAvailable { localizedDescription { __typename ...localizedStringFields } } ... on UPIHandleUnavailableError { alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"

    public const val OPERATION_NAME: String = "upiHandleAvailability"
  }
}

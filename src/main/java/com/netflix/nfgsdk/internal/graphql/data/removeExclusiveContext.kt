/*
 * Describes the NgpProgressReadSlot query, which reads one progress slot by its client id.
 * serializeVariables writes slotName as the single $slotName variable, and adapter() turns the
 * response into the data classes below, starting from JSONException. The root field's result is
 * told apart by __typename: either a slot with its current snapshot, or a validation error with an
 * optional description.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.init
import com.netflix.nfgsdk.internal.graphql.data.c.getAllSnapshotsToSend
import com.netflix.nfgsdk.internal.graphql.data.c.setEventSender
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs
import com.netflix.nfgsdk.internal.graphql.data.fragment.logEvent

data class removeExclusiveContext(
  val slotName: String
) : Query<removeExclusiveContext.JSONException> {
  public override fun document(): String =
      "query NgpProgressReadSlot(\$slotName: ID!) { ngpProgress_slot(slotClientId: \$slotName) { __typename ... on NGPProgress_Slot { slotClientId currentSnapshot { __typename ...snapshot } } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }"

  public override fun id(): String =
      "ebd40a03fa717905589e0e8c51f3082fbe067ea0660dfc2a25a3a2d339eaa53d"

  public override fun name(): String = "NgpProgressReadSlot"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    getAllSnapshotsToSend.ParseError(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the JSONException adapter as an object adapter that reads the response data.
   */
  public override fun adapter(): Adapter<JSONException> = setEventSender.AuthFailureError.obj()

  /**
   * Field tree under the root "data" field, which the client uses to map response fields, for
   * example when normalizing them into a cache.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data",
      AddedMultipleContexs.NoConnectionError.AuthFailureError()).selections(init.JSONException()).build()

  public override fun toString(): String = "NgpProgressReadSlotQuery(slotName=" + slotName + ")"

  public data class JSONException(
    public val ngpProgress_slot: AuthFailureError?
  ) : Query.Data

  public data class AuthFailureError(
    public val __typename: String,
    public val onNGPProgress_Slot: NetworkError?,
    public val onNGPProgress_ValidationError: valueOf?
  )

  /**
   * Present when the slot exists; unlike the conflict snapshot in the delete result,
   * currentSnapshot here is non-null, so every parsed slot carries a snapshot.
   */
  public data class NetworkError(
    public val slotClientId: String,
    public val currentSnapshot: NoConnectionError
  )

  public data class valueOf(
    public val description: String?
  )

  /**
   * Snapshot wrapper: __typename plus the snapshot fragment fields, held in snapshot.
   */
  public data class NoConnectionError(
    public val __typename: String,
    public val snapshot: logEvent
  )

  public companion object
}

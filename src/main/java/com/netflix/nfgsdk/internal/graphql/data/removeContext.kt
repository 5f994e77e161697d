/*
 * Describes the NgpProgressDeleteSlot mutation, which deletes a progress slot by its client id and
 * can name the snapshot the caller takes to be current. serializeVariables writes the constructor
 * values as the operation variables, and document() and id() identify the operation to the server.
 * adapter() reads the response into the nested data classes, starting from JSONException. The
 * result takes one of three shapes, told apart by __typename: a conflict carrying the server's
 * current snapshot, a success echoing the slot and last snapshot ids, or a validation error with a
 * description.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.RemoveContextAdapters
import com.netflix.nfgsdk.internal.graphql.data.c.flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.fragment.logEvent
import com.netflix.nfgsdk.internal.graphql.data.a.removeContext as RemoveContextSelections

/**
 * slotName fills the non-null $slotName variable and snapShotId the nullable $snapShotId; the
 * document passes them on as slotClientId and currentSnapshotId.
 */
data class removeContext(
  val slotName: String,
  val snapShotId: String?
) : Mutation<removeContext.JSONException> {
  public override fun document(): String =
      "mutation NgpProgressDeleteSlot(\$slotName: ID!, \$snapShotId: ID) { ngpProgress_deleteSlot(data: { slotClientId: \$slotName currentSnapshotId: \$snapShotId } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_DeleteSlotSuccess { slotClientId lastSnapshotId } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }"

  /**
   * Fixed operation id that Apollo can send for persisted queries, so it is kept paired with the
   * document text above.
   */
  public override fun id(): String =
      "e666ba0b541f5d98a953fa380c1cdc3f786a6be786773c426ed3d3e48f54a284"

  public override fun name(): String = "NgpProgressDeleteSlot"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    flushPriorityEvent.NetworkError(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<JSONException> = RemoveContextAdapters.JSONException.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data",
      removeIfExclusiveContext.NetworkError.JSONException()).selections(RemoveContextSelections.AuthFailureError()).build()

  public override fun toString(): String =
      "NgpProgressDeleteSlotMutation(slotName=" + slotName + ", snapShotId=" + snapShotId + ")"

  public data class JSONException(
    public val ngpProgress_deleteSlot: AuthFailureError?
  ) : Mutation.Data

  /**
   * Result of ngpProgress_deleteSlot; each nullable on-field holds the fields of its matching
   * inline fragment, chosen by __typename.
   */
  public data class AuthFailureError(
    public val __typename: String,
    public val onNGPProgress_SlotConflictError: values?,
    public val onNGPProgress_DeleteSlotSuccess: NetworkError?,
    public val onNGPProgress_ValidationError: valueOf?
  )

  public data class values(
    public val currentSnapshot: ParseError?
  )

  /**
   * A conflict's currentSnapshot, with the snapshot fragment fields (id, createTimestamp,
   * directDownload base64Data) held in snapshot.
   */
  public data class ParseError(
    public val __typename: String,
    public val snapshot: logEvent
  )

  public data class NetworkError(
    public val slotClientId: String,
    public val lastSnapshotId: String
  )

  public data class valueOf(
    public val description: String?
  )

  public companion object
}

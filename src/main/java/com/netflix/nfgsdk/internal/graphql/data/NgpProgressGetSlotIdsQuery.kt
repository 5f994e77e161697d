/*
 * Describes a GraphQL query with no variables that reads every progress slot's slotClientId and
 * the id of its current snapshot, in the form Apollo's Query interface expects. The Apollo runtime
 * uses id, name and document to send the request and calls adapter to parse the response into
 * ParseError. ParseError holds one JSONException per returned slot, and each JSONException wraps a
 * NetworkError carrying the snapshot id. rootField names the top-level data field and attaches its
 * selection set.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.ProgressSlotsSelections
import com.netflix.nfgsdk.internal.graphql.data.c.InitErrorAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs

public class init : Query<init.ParseError> {
  override fun id(): String = "a0a7ce45a6819bfa80189e8bd148a258da1f053a3dd9bb85814fe54905fbd5da"

  override fun name(): String = "NgpProgressGetSlotIds"

  override fun document(): String =
      "query NgpProgressGetSlotIds { ngpProgress_slots { slotClientId currentSnapshot { id } } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // The query takes no variables.
  }

  /**
   * Apollo calls this adapter to build ParseError from the response's data object; obj() wraps it
   * as an object adapter.
   */
  override fun adapter(): Adapter<ParseError> = InitErrorAdapters.ParseErrorAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = AddedMultipleContexs.NoConnectionError.AuthFailureError()
  ).selections(ProgressSlotsSelections.selections()).build()

  /**
   * Root of the response data; the list has one entry per slot returned, entries may be null, and
   * an empty list is valid.
   */
  public class ParseError(
    public val ngpProgress_slots: List<JSONException?>,
  ) : Query.Data {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is ParseError) return false
      if (this.ngpProgress_slots != other.ngpProgress_slots) return false
          return true
    }

    // Uses only the list's hash, matching equals, which compares only that list element by
    // element.
    override fun hashCode(): Int {
      var result = ngpProgress_slots.hashCode()
    return result
    }

    override fun toString(): String = "Data(ngpProgress_slots=$ngpProgress_slots)"
  }

  /**
   * One slot: both fields are non-null, so a response missing either cannot fit this shape.
   */
  public class JSONException(
    public val slotClientId: String,
    public val currentSnapshot: NetworkError,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is JSONException) return false
      if (this.slotClientId != other.slotClientId) return false
      if (this.currentSnapshot != other.currentSnapshot) return false
          return true
    }

    /**
     * Standard 31-multiplier combination; for example, an id hash of 2 and a snapshot hash of 5
     * gives 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
      var result = slotClientId.hashCode()
      result = 31 * result + currentSnapshot.hashCode()
    return result
    }

    override fun toString(): String =
        "NgpProgress_slot(slotClientId=$slotClientId, currentSnapshot=$currentSnapshot)"
  }

  /**
   * Snapshot reference carrying only its id; two instances are equal exactly when their ids are
   * equal.
   */
  public class NetworkError(
    public val id: String,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkError) return false
      if (this.id != other.id) return false
          return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
    return result
    }

    override fun toString(): String = "CurrentSnapshot(id=$id)"
  }

  public companion object
}

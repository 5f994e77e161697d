/*
 * Parses and writes the response of the previous-occurrence leaderboard query, with one adapter
 * per JSON level. Data hands the root field to NgpLeaderboard_previousOccurrence, which reads
 * __typename, rewinds and, only for an NGPLeaderboard, passes the same object to OnNGPLeaderboard.
 * OnNGPLeaderboard reads name and moreEntries, and MoreEntries again reads __typename, rewinds and
 * lets the sendPriority fragment adapter read the rest. The rewinds in
 * NgpLeaderboard_previousOccurrence and MoreEntries depend on the obj(true) wrapping used to call
 * them, which buffers the object so it can be replayed. Each toJson writes the same fields in the
 * same order, with fragment and type-conditioned fields inline in the enclosing object.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery as LeaderboardPreviousOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority

internal class LeaderboardPreviousOccurrenceQuery_ResponseAdapter {
  object Data : Adapter<LeaderboardPreviousOccurrenceQuery.Data> {
    private val PREVIOUS_OCCURRENCE_NAMES: List<String> = listOf(
      "ngpLeaderboard_previousOccurrence")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardPreviousOccurrenceQuery.Data {
      var ngpLeaderboardPreviousOccurrence: LeaderboardPreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence? = null
      while (true) {
        when ( reader.selectName(PREVIOUS_OCCURRENCE_NAMES)) {
          // nullable() lets a JSON null come back as a null field; if the key is absent the
          // variable simply stays null.
          0 -> ngpLeaderboardPreviousOccurrence = NgpLeaderboard_previousOccurrence.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Unlike name in OnNGPLeaderboard, this field is not forced non-null, so a missing or null
      // previous occurrence yields Data with a null field.
      return LeaderboardPreviousOccurrenceQuery.Data(
        ngpLeaderboard_previousOccurrence = ngpLeaderboardPreviousOccurrence
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeaderboardPreviousOccurrenceQuery.Data,
    ) {
      writer.name("ngpLeaderboard_previousOccurrence")
      // Writes null through nullable() when there is no previous occurrence.
      NgpLeaderboard_previousOccurrence.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard_previousOccurrence)
    }
  }

  object MoreEntries : Adapter<LeaderboardPreviousOccurrenceQuery.MoreEntries> {
    private val TYPENAME_NAMES: List<String> = listOf(
      "__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardPreviousOccurrenceQuery.MoreEntries {
      var typename: kotlin.String? = null

      while (true) {
        when (reader.selectName(TYPENAME_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException with this message if the object had no __typename key.
      checkNotNull(typename) {
        "__typename was not found"
      }

      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      val leaderboardEntries = sendPriority.ResultAdapter.fromJson(reader, customScalarAdapters)

      return LeaderboardPreviousOccurrenceQuery.MoreEntries(
        __typename = typename,
        leaderboardEntries = leaderboardEntries
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeaderboardPreviousOccurrenceQuery.MoreEntries,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields follow __typename in the same JSON object, with no key of their own.
      sendPriority.ResultAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntries)
    }
  }

  object NgpLeaderboard_previousOccurrence : Adapter<LeaderboardPreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence> {
    private val TYPENAME_NAMES: List<String> = listOf(
      "__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardPreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence {
      var ngpLeaderboard: LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard? = null

      var typename: kotlin.String? = null

      while (true) {
        when (reader.selectName(TYPENAME_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      checkNotNull(typename) {
        "__typename was not found"
      }

      // The loop above has consumed the object; rewinding lets OnNGPLeaderboard match name and
      // moreEntries from its start.
      reader.rewind()
      // possibleTypes lists NGPLeaderboard alone, so the check holds only for that typename. A
      // __typename of "NGPLeaderboard" fills onNGPLeaderboard, while any other value leaves it
      // null and the object's other keys unread.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
        ngpLeaderboard = OnNGPLeaderboard.fromJson(reader, customScalarAdapters)
      }

      return LeaderboardPreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence(
        __typename = typename,
        onNGPLeaderboard = ngpLeaderboard
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeaderboardPreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // When onNGPLeaderboard is null, only __typename is written, matching what fromJson yields
      // for other types.
      if (value.onNGPLeaderboard != null) {
        OnNGPLeaderboard.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
      }
    }
  }

  object OnNGPLeaderboard : Adapter<LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard> {
    /**
     * The list order fixes the indices matched below: 0 is name, 1 is moreEntries.
     */
    private val LEADERBOARD_NAMES: List<String> = listOf(
      "name",
      "moreEntries")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard {
      var name: kotlin.String? = null
      var moreEntries: LeaderboardPreviousOccurrenceQuery.MoreEntries? = null
      while (true) {
        when (reader.selectName(LEADERBOARD_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> moreEntries = MoreEntries.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name!! throws NullPointerException when the object lacked name; moreEntries may stay null
      // because its type is nullable.
      return LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard(
        name = name!!,
        moreEntries = moreEntries
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("moreEntries")
      MoreEntries.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
    }
  }
}

/*
 * Converts the logPriorityEvent model to and from a flat JSON object holding an id string and an
 * untyped createTimestamp.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public class shouldSample {
  public object LogPriorityEventAdapter : Adapter<logPriorityEvent> {
    private val names: List<String> = listOf("id", "createTimestamp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        logPriorityEvent {
      var id: String? = null
      var createTimestamp: Any? = null
      while (true) {
        // Fields may arrive in any order; any selectName result other than 0 or 1 ends the loop.
        when (reader.selectName(names)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> createTimestamp = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required; a missing id or createTimestamp makes !! throw.
      return logPriorityEvent(
        id!!,
        createTimestamp!!
      )
    }

    /**
     * Writes id and then createTimestamp as bare fields without opening an object, so the caller
     * supplies the enclosing object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: logPriorityEvent,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      writer.name("createTimestamp")
      AnyAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
    }
  }
}

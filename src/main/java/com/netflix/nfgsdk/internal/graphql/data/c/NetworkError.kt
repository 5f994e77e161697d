/*
 * Supplies two JSON adapters for a nested response shape. AchievementsAdapter reads the
 * ngpAchievements list and hands each element to TypenameAdapter. TypenameAdapter reads
 * __typename, rewinds, and lets ServerError.NetworkError parse the same element again as fragment
 * data. The rewind depends on buffered elements, which AchievementsAdapter requests through
 * obj(true). Writing mirrors reading: it emits __typename and then the fragment's own fields into
 * the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.fragment.ServerError

class NetworkError {
  object TypenameAdapter : Adapter<AuthFailureError.NetworkError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError.NetworkError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is collected on this pass; the fragment adapter reads the element
          // again after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws IllegalStateException with this message instead of building a
      // partial object.
      checkNotNull(__typename) {
        "__typename was not found"
      }

      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()

      val fragmentData = ServerError.NetworkError.fromJson(reader, customScalarAdapters)

      return AuthFailureError.NetworkError(
        __typename,
        fragmentData
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthFailureError.NetworkError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())

      // No field name is written first, so the fragment's fields land in the current object beside
      // __typename.
      ServerError.NetworkError.toJson(writer, customScalarAdapters, value.ParseError())
    }
  }

  object AchievementsAdapter : Adapter<AuthFailureError.ParseError> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpAchievements")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError.ParseError {
      var ngpAchievements: List<AuthFailureError.NetworkError>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so that TypenameAdapter's rewind can work, and list()
          // applies it to every array entry, so an empty array gives an empty list.
          0 -> ngpAchievements = TypenameAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If ngpAchievements never appeared, the !! below throws NullPointerException.
      return AuthFailureError.ParseError(
        ngpAchievements!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthFailureError.ParseError) {
      writer.name("ngpAchievements")
      TypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.NetworkError())
    }
  }
}

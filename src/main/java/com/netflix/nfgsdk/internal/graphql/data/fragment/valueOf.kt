/*
 * Reads and writes one GraphQL object whose shape depends on its __typename. RequestAdapter first
 * scans the object for __typename. It then rewinds the reader and passes the same object to each
 * nested adapter whose type condition matches that name. Each nested adapter fills one nullable
 * member of Request, and the member whose condition fails stays null. On write, all fields go flat
 * into a single object: __typename first, then the fields of whichever members are set.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class valueOf {
    object RequestAdapter : Adapter<Request> {
      private val RESPONSE_NAMES: List<String> = listOf("__typename")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
        var typename: kotlin.String? = null
        while (true) {
          // selectName gives the index of the current name in RESPONSE_NAMES. Any result other
          // than 0 ends the loop, so only __typename is collected in this pass.
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Without __typename no type condition can be tested, so a missing one throws
        // IllegalStateException and the other fields are never read.
        val __typename = checkNotNull(typename) { "__typename was not found" }

        // Each type-conditioned fragment is read again from the start of the object
        reader.rewind()
        // The condition holds only when __typename equals NGPAchievement_Unlocked. For example,
        // with that name authFailureError is parsed and noConnectionError below stays null.
        val authFailureError = if (possibleTypes("NGPAchievement_Unlocked").evaluate(customScalarAdapters.variables(), __typename))
          AuthFailureErrorAdapter.fromJson(reader, customScalarAdapters)
        else
          null
        // The reader is rewound again because the previous adapter may have moved past fields that
        // the next adapter needs.
        reader.rewind()
        val noConnectionError = if (possibleTypes("NGPAchievement_Locked").evaluate(customScalarAdapters.variables(), __typename))
          NoConnectionErrorAdapter.fromJson(reader, customScalarAdapters)
        else
          null
        return Request(
          typename = __typename,
          authFailureError = authFailureError,
          noConnectionError = noConnectionError
        )
      }

      /**
       * Only names and values are written here, so the caller must open and close the enclosing
       * object. Fragment fields are placed in the same object as __typename.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        if (value.authFailureError != null) {
          AuthFailureErrorAdapter.toJson(writer, customScalarAdapters, value.authFailureError)
        }

        if (value.noConnectionError != null) {
          NoConnectionErrorAdapter.toJson(writer, customScalarAdapters, value.noConnectionError)
        }

      }
    }

    object NoConnectionErrorAdapter : Adapter<Request.NoConnectionError> {
      private val RESPONSE_NAMES: List<String> = listOf("isHidden")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.NoConnectionError {
        var isHidden: kotlin.Boolean? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> isHidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // isHidden!! throws NullPointerException when the field was absent, so a matching object
        // must carry isHidden.
        return Request.NoConnectionError(
          isHidden = isHidden!!
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.NoConnectionError) {
        writer.name("isHidden")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isHidden)
      }
    }

    object AuthFailureErrorAdapter : Adapter<Request.AuthFailureError> {
      private val RESPONSE_NAMES: List<String> = listOf("unlockedAt", "markedReadAt")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.AuthFailureError {
        var unlockedAt: kotlin.Any? = null
        var markedReadAt: kotlin.Any? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> unlockedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
            // markedReadAt may be JSON null and is kept as null, while unlockedAt must be present
            // or the !! below throws.
            1 -> markedReadAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            else -> {
              break
            }
          }
        }
        return Request.AuthFailureError(
          unlockedAt = unlockedAt!!,
          markedReadAt = markedReadAt
        )
      }

      /**
       * Both keys are always written, and markedReadAt is written as null when it is unset.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.AuthFailureError) {
        writer.name("unlockedAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.unlockedAt)
        writer.name("markedReadAt")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.markedReadAt)
      }
    }
  }

/*
 * Decodes and encodes a GraphQL object that can take one of three concrete types.
 * ResourceLocationTypeAdapter first reads __typename and keeps it. It then rewinds the reader and
 * offers the whole object to each of three nested adapters, one after another. Each nested adapter
 * runs only if its type condition matches, so for a given __typename at most the matching members
 * are non-null. Encoding reverses this: __typename is written first, and then the fields of every
 * non-null member follow in the same flat object, which the caller must open beforehand.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class values {
    object ResourceLocationTypeAdapter : Adapter<ResourceLocationType> {
      private val RESPONSE_NAMES: List<String> = listOf("__typename")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ResourceLocationType {
        var typename: kotlin.String? = null
        // The loop collects only __typename and stops at the first name that is not in
        // RESPONSE_NAMES.
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A missing __typename throws IllegalStateException before any fragment is tried.
        val __typename = checkNotNull(typename) { "__typename was not found" }

        // Each type-conditioned fragment is read again from the start of the object
        reader.rewind()
        // For example, when __typename is NGPStat_StatValueSuccess, authFailureError is parsed and
        // both of the following checks yield null.
        val authFailureError = if (possibleTypes("NGPStat_StatValueSuccess").evaluate(customScalarAdapters.variables(), __typename))
          AuthFailureErrorAdapter.fromJson(reader, customScalarAdapters)
        else
          null
        // The reader is rewound so that the next adapter scans from the start of the object rather
        // than from where the last one stopped.
        reader.rewind()
        val networkError = if (possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(customScalarAdapters.variables(), __typename))
          NetworkErrorAdapter.fromJson(reader, customScalarAdapters)
        else
          null
        reader.rewind()
        // This branch matches only NGPStat_StatValueNotFoundError. That type contributes nothing
        // beyond __typename, so JSONExceptionAdapter re-reads that field.
        val jsonException = if (possibleTypes("NGPStat_StatValueNotFoundError").evaluate(customScalarAdapters.variables(), __typename))
          JSONExceptionAdapter.fromJson(reader, customScalarAdapters)
        else
          null
        return ResourceLocationType(
          typename = __typename,
          authFailureError = authFailureError,
          networkError = networkError,
          jsonException = jsonException
        )
      }

      /**
       * Members are written in a fixed order: authFailureError, then networkError, then
       * jsonException. Any member that is null is skipped.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ResourceLocationType,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        if (value.authFailureError != null) {
          AuthFailureErrorAdapter.toJson(writer, customScalarAdapters, value.authFailureError)
        }

        if (value.networkError != null) {
          NetworkErrorAdapter.toJson(writer, customScalarAdapters, value.networkError)
        }

        if (value.jsonException != null) {
          JSONExceptionAdapter.toJson(writer, customScalarAdapters, value.jsonException)
        }

      }
    }

    object JSONExceptionAdapter : Adapter<ResourceLocationType.JSONException> {
      private val RESPONSE_NAMES: List<String> = listOf("__typename")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ResourceLocationType.JSONException {
        var typename: kotlin.String? = null
        // The loop stops on any name other than __typename.
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // typename!! throws NullPointerException if __typename is absent after the rewind.
        return ResourceLocationType.JSONException(
          typename = typename!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ResourceLocationType.JSONException,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      }
    }

    object AuthFailureErrorAdapter : Adapter<ResourceLocationType.AuthFailureError> {
      private val RESPONSE_NAMES: List<String> = listOf("statDefinitionName", "aggregatedStatValue")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ResourceLocationType.AuthFailureError {
        var statDefinitionName: kotlin.String? = null
        var aggregatedStatValue: kotlin.Any? = null
        // The two fields may arrive in either order. Each one is matched by its index, and the
        // loop ends at the first unlisted name.
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
            // aggregatedStatValue is read with AnyAdapter, so its value keeps whatever untyped
            // form that adapter yields.
            1 -> aggregatedStatValue = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> {
              break
            }
          }
        }
        // Both fields are required, and either one missing throws NullPointerException.
        return ResourceLocationType.AuthFailureError(
          statDefinitionName = statDefinitionName!!,
          aggregatedStatValue = aggregatedStatValue!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ResourceLocationType.AuthFailureError,
      ) {
        // Both keys are always written, in the same order as RESPONSE_NAMES.
        writer.name("statDefinitionName")
        StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
        writer.name("aggregatedStatValue")
        AnyAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValue)
      }
    }

    object NetworkErrorAdapter : Adapter<ResourceLocationType.NetworkError> {
      private val RESPONSE_NAMES: List<String> = listOf("__typename")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ResourceLocationType.NetworkError {
        var typename: kotlin.String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Like JSONException, NetworkError carries only __typename, and it throws if that field is
        // absent.
        return ResourceLocationType.NetworkError(
          typename = typename!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ResourceLocationType.NetworkError,
      ) {
        // Writing __typename here and again in ResourceLocationTypeAdapter.toJson puts the same
        // key into the one shared object twice.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      }
    }
  }

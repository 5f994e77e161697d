/*
 * Converts a JSON object with a tree of optional nested objects into Logger values and writes them
 * back, using one Apollo Adapter object per nested type. LoggerAdapter is the entry point. It
 * hands the avatar, publicIdentity and publicIdentityConfiguration fields to
 * NoConnectionErrorAdapter, ResourceLocationTypeAdapter and ServerErrorAdapter, and those adapters
 * delegate further down. Each fromJson matches field names against its own RESPONSE_NAMES list, so
 * a name's position in that list decides which branch of the when runs. ServerErrorAdapter and
 * AuthFailureErrorAdapter first read __typename, then rewind and re-read the same object once per
 * type condition, which their callers allow by wrapping them with obj(true).
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Acts only as a namespace for the nested adapter objects; it declares no fields or methods of its
 * own.
 */
class init {
    object LoggerAdapter : Adapter<Logger> {
        /**
         * Collects each field into a local nullable variable in whatever order the JSON supplies
         * them, and builds the Logger only after the loop ends, so a field repeated in the input
         * keeps its last value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger {
          var guid: String? = null
          var userId: String? = null
          var name: String? = null
          var isAccountOwner: Boolean? = null
          var isKids: Boolean? = null
          var isPinLocked: Boolean? = null
          var primaryLanguage: String? = null
          var avatar: Logger.NoConnectionError? = null
          var publicIdentity: Logger.ResourceLocationType? = null
          var publicIdentityConfiguration: Logger.ServerError? = null

          // selectName gives the index of the current field name within RESPONSE_NAMES, and any
          // result outside 0 to 9 ends the loop; for example, a field "isKids" yields 4 and is
          // read with NullableBooleanAdapter.
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> isAccountOwner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              4 -> isKids = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              5 -> isPinLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              6 -> primaryLanguage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // obj() makes the nested adapter read inside its own JSON object, and nullable()
              // turns a JSON null into a Kotlin null instead of passing it to
              // NoConnectionErrorAdapter.
              7 -> avatar = NoConnectionErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              8 -> publicIdentity = ResourceLocationTypeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              // obj(true) buffers the nested object so that the reader passed to
              // ServerErrorAdapter supports rewind(); that adapter calls rewind() twice, so a
              // plain obj() here would not be enough.
              9 -> publicIdentityConfiguration = ServerErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // guid and userId are the only non-nullable results; if either field never appeared in
          // the input, the !! throws a NullPointerException and no Logger is returned.
          return Logger(
            guid = guid!!,
            userId = userId!!,
            name = name,
            isAccountOwner = isAccountOwner,
            isKids = isKids,
            isPinLocked = isPinLocked,
            primaryLanguage = primaryLanguage,
            avatar = avatar,
            publicIdentity = publicIdentity,
            publicIdentityConfiguration = publicIdentityConfiguration
          )
        }

        /**
         * Writes the fields in a fixed order and always emits all ten names, writing null for
         * absent optional values; it opens and closes no object itself.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Logger,
        ) {
          writer.name("guid")
          StringAdapter.toJson(writer, customScalarAdapters, value.guid)
          writer.name("userId")
          StringAdapter.toJson(writer, customScalarAdapters, value.userId)
          writer.name("name")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("isAccountOwner")
          NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAccountOwner)
          writer.name("isKids")
          NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isKids)
          writer.name("isPinLocked")
          NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPinLocked)
          writer.name("primaryLanguage")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryLanguage)
          writer.name("avatar")
          NoConnectionErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
          writer.name("publicIdentity")
          ResourceLocationTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
          writer.name("publicIdentityConfiguration")
          ServerErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.publicIdentityConfiguration)
        }

        /**
         * The order of names here must match the indices 0 to 9 in fromJson; inserting or
         * reordering an entry would send values into the wrong variables.
         */
        private val RESPONSE_NAMES: List<String> = listOf("guid", "userId", "name", "isAccountOwner", "isKids", "isPinLocked", "primaryLanguage", "avatar", "publicIdentity", "publicIdentityConfiguration")
      }

    // MARK: - ServerError Adapter

    object ServerErrorAdapter : Adapter<Logger.ServerError> {
      /**
       * Reads a polymorphic object in which the name in __typename decides which of the two
       * optional parts, request or featureUnavailable, is filled. Depending on how each
       * possibleTypes check evaluates, either part, both or neither can be set.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.ServerError {
        var typename: String? = null
        var request: Logger.Request? = null
        var featureUnavailable: Logger.JSONException? = null

        // With only "__typename" in RESPONSE_NAMES, this loop only looks for the type name; no
        // other field is stored here, because the fragment adapters read them after the rewind.
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // Every later branch depends on the type name, so if it is missing the method throws
        // IllegalStateException rather than returning an object with both parts empty.
        if (typename == null) {
          throw IllegalStateException("__typename was not found")
        }

        // Resets the buffered reader to the start of the object so RequestAdapter sees every
        // field, including any that came before __typename.
        reader.rewind()

        // The check is true when typename matches "UPIConfiguration", with the operation's
        // variables taken from customScalarAdapters; for example, typename "UPIConfiguration"
        // fills request, while typename "FeatureUnavailable" leaves it null.
        if (possibleTypes("UPIConfiguration").evaluate(customScalarAdapters.variables(), typename)) {
          request = RequestAdapter.fromJson(reader, customScalarAdapters)
        }

        // A second rewind is needed because RequestAdapter has just consumed the fields; without
        // it JSONExceptionAdapter would start at the end of the object and find nothing.
        reader.rewind()

        if (possibleTypes("FeatureUnavailable").evaluate(customScalarAdapters.variables(), typename)) {
          featureUnavailable = JSONExceptionAdapter.fromJson(reader, customScalarAdapters)
        }

        // The null check above makes typename non-null here, so this !! cannot throw.
        return Logger.ServerError(
          typename = typename!!,
          request = request,
          featureUnavailable = featureUnavailable
        )
      }

      /**
       * Writes __typename first and then lets each present part add its fields directly into the
       * same JSON object, with no field name of its own, so the output is as flat as the input
       * that fromJson reads.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Logger.ServerError,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // A part is written only when present; on reading back, fromJson fills it only if the
        // written __typename matches that part's type condition.
        if (value.request != null) {
          RequestAdapter.toJson(writer, customScalarAdapters, value.request)
        }
        if (value.featureUnavailable != null) {
          JSONExceptionAdapter.toJson(writer, customScalarAdapters, value.featureUnavailable)
        }
      }

      /**
       * Only __typename is matched in the first pass; the fragment fields are matched by the
       * adapters this one delegates to.
       */
      private val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    // MARK: - Request Adapter

    object RequestAdapter : Adapter<Logger.Request> {
      /**
       * Reads the single handleConfiguration field; if the field is missing, the result holds null
       * instead of failing.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.Request {
        var handleConfiguration: Logger.AuthFailureError? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // obj(true) buffers the nested object here as well, because AuthFailureErrorAdapter
            // rewinds its reader.
            0 -> handleConfiguration = AuthFailureErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        return Logger.Request(handleConfiguration = handleConfiguration)
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Logger.Request,
      ) {
        writer.name("handleConfiguration")
        AuthFailureErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.handleConfiguration)
      }

      private val RESPONSE_NAMES: List<String> = listOf("handleConfiguration")
    }

    // MARK: - AuthFailureError Adapter

    object AuthFailureErrorAdapter : Adapter<Logger.AuthFailureError> {
      /**
       * Follows the same typename-then-rewind pattern as ServerErrorAdapter:
       * "UPIHandleConfiguration" fills handleConfiguration and "FeatureConfigurationUnavailable"
       * fills featureConfigurationUnavailable, both read from the same buffered object.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.AuthFailureError {
        var typename: String? = null
        var handleConfiguration: Logger.HandleConfiguration? = null
        var featureConfigurationUnavailable: Logger.ParseError? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        if (typename == null) {
          throw IllegalStateException("__typename was not found")
        }

        // Rewinding before each type check lets both fragment adapters read the full object
        // independently; removing either rewind would leave the next adapter with no fields to
        // read.
        reader.rewind()

        if (possibleTypes("UPIHandleConfiguration").evaluate(customScalarAdapters.variables(), typename)) {
          handleConfiguration = HandleConfigurationAdapter.fromJson(reader, customScalarAdapters)
        }

        reader.rewind()

        if (possibleTypes("FeatureConfigurationUnavailable").evaluate(customScalarAdapters.variables(), typename)) {
          featureConfigurationUnavailable = ParseErrorAdapter.fromJson(reader, customScalarAdapters)
        }

        return Logger.AuthFailureError(
          typename = typename!!,
          handleConfiguration = handleConfiguration,
          featureConfigurationUnavailable = featureConfigurationUnavailable
        )
      }

      /**
       * Mirrors ServerErrorAdapter.toJson: __typename is written, then each non-null part adds its
       * fields to the current object without a wrapping name.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Logger.AuthFailureError,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        if (value.handleConfiguration != null) {
          HandleConfigurationAdapter.toJson(writer, customScalarAdapters, value.handleConfiguration)
        }
        if (value.featureConfigurationUnavailable != null) {
          ParseErrorAdapter.toJson(writer, customScalarAdapters, value.featureConfigurationUnavailable)
        }
      }

      private val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    // MARK: - ParseError Adapter

    object ParseErrorAdapter : Adapter<Logger.ParseError> {
      /**
       * The JSON field is named "reason" but is stored as reasonText; a missing or null reason
       * gives a ParseError whose reasonText is null.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.ParseError {
        var reasonText: String? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> reasonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        return Logger.ParseError(reasonText = reasonText)
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Logger.ParseError,
      ) {
        // Uses the JSON name "reason" rather than the property name, so the output matches
        // RESPONSE_NAMES and reads back through fromJson.
        writer.name("reason")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reasonText)
      }

      private val RESPONSE_NAMES: List<String> = listOf("reason")
    }

    // MARK: - HandleConfiguration Adapter

    object HandleConfigurationAdapter : Adapter<Logger.HandleConfiguration> {
      /**
       * The two length fields and the pattern are optional, but isHandleRequired is read with the
       * non-null BooleanAdapter.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.HandleConfiguration {
        var handleMinLength: Int? = null
        var handleMaxLength: Int? = null
        var handlePattern: String? = null
        var isHandleRequired: Boolean? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> handleMinLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            1 -> handleMaxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            2 -> handlePattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> isHandleRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // If isHandleRequired never appeared, the !! throws NullPointerException; the other three
        // fields stay null when absent.
        return Logger.HandleConfiguration(
          handleMinLength = handleMinLength,
          handleMaxLength = handleMaxLength,
          handlePattern = handlePattern,
          isHandleRequired = isHandleRequired!!
        )
      }

      /**
       * Always writes all four names, writing null for a missing minimum length, maximum length or
       * pattern.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Logger.HandleConfiguration,
      ) {
        writer.name("handleMinLength")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMinLength)
        writer.name("handleMaxLength")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMaxLength)
        writer.name("handlePattern")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.handlePattern)
        writer.name("isHandleRequired")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isHandleRequired)
      }

      private val RESPONSE_NAMES: List<String> = listOf("handleMinLength", "handleMaxLength", "handlePattern", "isHandleRequired")
    }

    // MARK: - ResourceLocationType Adapter

    object ResourceLocationTypeAdapter : Adapter<Logger.ResourceLocationType> {
      /**
       * Wraps one optional nested object, handle, which NetworkErrorAdapter reads inside its own
       * object; a JSON null yields a null handle.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.ResourceLocationType {
        var handle: Logger.NetworkError? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> handle = NetworkErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        return Logger.ResourceLocationType(handle = handle)
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Logger.ResourceLocationType,
      ) {
        writer.name("handle")
        NetworkErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
      }

      private val RESPONSE_NAMES: List<String> = listOf("handle")
    }

    // MARK: - NetworkError Adapter

    object NetworkErrorAdapter : Adapter<Logger.NetworkError> {
      /**
       * Reads the single optional fullHandle string; if the field is missing or null, fullHandle
       * is null.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.NetworkError {
        var fullHandle: String? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        return Logger.NetworkError(fullHandle = fullHandle)
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Logger.NetworkError,
      ) {
        writer.name("fullHandle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
      }

      private val RESPONSE_NAMES: List<String> = listOf("fullHandle")
    }

    // MARK: - NoConnectionError Adapter

    object NoConnectionErrorAdapter : Adapter<Logger.NoConnectionError> {
      /**
       * Has the same single-field shape as NetworkErrorAdapter, holding an optional url string
       * that is null when the field is absent or null in the JSON.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.NoConnectionError {
        var url: String? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        return Logger.NoConnectionError(url = url)
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Logger.NoConnectionError,
      ) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      }

      private val RESPONSE_NAMES: List<String> = listOf("url")
    }

    // MARK: - JSONException Adapter

    object JSONExceptionAdapter : Adapter<Logger.JSONException> {
      /**
       * Works like ParseErrorAdapter: the JSON field "reason" maps to reasonText, which may be
       * null.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.JSONException {
        var reasonText: String? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> reasonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        return Logger.JSONException(reasonText = reasonText)
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Logger.JSONException,
      ) {
        // Writes under "reason" so the name matches RESPONSE_NAMES and the written value reads
        // back into reasonText.
        writer.name("reason")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reasonText)
      }

      private val RESPONSE_NAMES: List<String> = listOf("reason")
    }
}

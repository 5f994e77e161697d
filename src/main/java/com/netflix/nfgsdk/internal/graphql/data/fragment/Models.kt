/*
 * The fragment models the fragment adapters in this package build, one data class per named
 * fragment (and one per inline fragment or nested object in it). The properties carry the
 * adapters' argument names; the accessor methods are the names the operation adapters and callers
 * read them by.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

/** achievement on NGPAchievement. */
data class ParseError(
    val name: String,
    val definition: JSONException?,
    val status: NoConnectionError,
) {
    /**
     * Pairs the definition's __typename with its achievementDefinition fields;
     * ParseError.definition may be null, while status may not.
     */
    data class JSONException(val __typename: String, val networkError: NetworkError)

    /**
     * The status's __typename with its achievementStatus fields in Request.
     */
    data class NoConnectionError(val __typename: String, val request: Request)
}

/** achievementDefinition on NGPAchievement_Definition. */
data class NetworkError(
    val title: String,
    val lockedDescription: String,
    val lockedIconUrl: Any?,
    val unlockedDescription: String,
    val unlockedIconUrl: Any?,
    val createdAt: Any?,
)

/** achievementStatus on NGPAchievement_Status: unlocked or locked. */
data class Request(
    val typename: String,
    val authFailureError: AuthFailureError?,
    val noConnectionError: NoConnectionError?,
) {
    /**
     * Unlocked branch: unlockedAt is non-null and markedReadAt may be null; both are typed Any, so
     * callers must cast them.
     */
    data class AuthFailureError(val unlockedAt: Any, val markedReadAt: Any?)

    /**
     * Locked branch: only whether the achievement is hidden.
     */
    data class NoConnectionError(val isHidden: Boolean)
}

/** leaderboardEntry on NGPLeaderboard_Entry. */
data class TimeoutError(
    val position: Int,
    val rank: Int,
    val statValue: Any,
    val player: AuthFailureError,
) {
    /**
     * The player as __typename plus its publicUser fields, kept in a property named context.
     */
    data class AuthFailureError(val __typename: String, val context: removeExclusiveContext)
}

/** publicUser on NGPPlayer. */
data class removeExclusiveContext(
    val id: String,
    val publicIdentity: NetworkError?,
) {
    /**
     * Both publicIdentity and handle may be null, so reaching fullHandle takes two nullable steps.
     */
    data class NetworkError(val __typename: String, val handle: JSONException?)

    data class JSONException(val fullHandle: String?)
}

/** leaderboardEntries on NGPLeaderboard_EntriesConnection. */
data class send(
    val pageInfo: JSONException,
    val edges: List<ParseError>,
) {
    /**
     * Cursors are read as NetworkError().NetworkError().endCursor, which is
     * pageInfo.extLogger.endCursor.
     */
    fun NetworkError(): JSONException = pageInfo

    /**
     * An entry is reached as JSONException()[i].NoConnectionError().AuthFailureError(), which is
     * edges[i].node.timeoutError.
     */
    fun JSONException(): List<ParseError> = edges

    /** An edge's node: a leaderboardEntry. */
    data class AuthFailureError(val __typename: String, val timeoutError: TimeoutError) {
        fun JSONException(): String = __typename

        fun AuthFailureError(): TimeoutError = timeoutError
    }

    /** The connection's pageInfo. */
    data class JSONException(val __typename: String, val extLogger: ExtLogger) {
        fun ParseError(): String = __typename

        fun NetworkError(): ExtLogger = extLogger
    }

    /**
     * An edge holds only its node; no per-edge cursor is kept.
     */
    data class ParseError(val node: AuthFailureError) {
        fun NoConnectionError(): AuthFailureError = node
    }
}

/** pageInfo on PageInfo. */
data class ExtLogger(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val startCursor: String?,
    val endCursor: String?,
)

/** recurringStateEntries on NGPLeaderboard_RecurringState. */
data class start(
    val nextStartDate: Any?,
    val startDate: Any,
)

/** accountFields on Account. */
data class JSONException(
    val ownerGuid: String,
    val profiles: List<ParseError>,
) {
    /**
     * Each profile pairs its __typename with its profileFields, the Logger model.
     */
    data class ParseError(val __typename: String, val logger: Logger)
}

/** profileFields on Profile. */
data class Logger(
    val guid: String,
    val userId: String,
    val name: String?,
    val isAccountOwner: Boolean?,
    val isKids: Boolean?,
    val isPinLocked: Boolean?,
    val primaryLanguage: String?,
    val avatar: NoConnectionError?,
    val publicIdentity: ResourceLocationType?,
    val publicIdentityConfiguration: ServerError?,
) {
    /**
     * The accessor names do not follow the declaration order: NoConnectionError() returns
     * isAccountOwner and JSONException() returns isKids, while the avatar (nested class
     * NoConnectionError) comes from values().
     */
    fun AuthFailureError(): String = guid

    fun NetworkError(): String = userId

    fun ParseError(): String? = name

    fun JSONException(): Boolean? = isKids

    fun Request(): Boolean? = isPinLocked

    fun NoConnectionError(): Boolean? = isAccountOwner

    fun valueOf(): String? = primaryLanguage

    fun values(): NoConnectionError? = avatar

    /**
     * The backticked accessor returns publicIdentity; its fullHandle is
     * `Request$ResourceLocationType`()?.NoConnectionError()?.AuthFailureError().
     */
    fun `Request$ResourceLocationType`(): ResourceLocationType? = publicIdentity

    /**
     * The handle rules are reached as
     * ServerError()?.JSONException()?.AuthFailureError()?.NoConnectionError(), and each step may
     * be null.
     */
    fun ServerError(): ServerError? = publicIdentityConfiguration

    data class NoConnectionError(val url: String?) {
        fun ParseError(): String? = url
    }

    data class ResourceLocationType(val handle: NetworkError?) {
        fun NoConnectionError(): NetworkError? = handle
    }

    data class NetworkError(val fullHandle: String?) {
        fun AuthFailureError(): String? = fullHandle
    }

    /** publicIdentityConfiguration: a UPI configuration or feature unavailable. */
    data class ServerError(val typename: String, val request: Request?, val featureUnavailable: JSONException?) {
        /**
         * Only the configuration branch has an accessor; featureUnavailable is read through its
         * property.
         */
        fun JSONException(): Request? = request
    }

    data class Request(val handleConfiguration: AuthFailureError?) {
        fun AuthFailureError(): AuthFailureError? = handleConfiguration
    }

    /** handleConfiguration: a UPI handle configuration or configuration unavailable. */
    data class AuthFailureError(
        val typename: String,
        val handleConfiguration: HandleConfiguration?,
        val featureConfigurationUnavailable: ParseError?,
    ) {
        /**
         * As above, only the handle configuration has an accessor; featureConfigurationUnavailable
         * is read as a property.
         */
        fun NoConnectionError(): HandleConfiguration? = handleConfiguration
    }

    /**
     * Minimum length, maximum length and pattern may each be null, but isHandleRequired always has
     * a value.
     */
    data class HandleConfiguration(
        val handleMinLength: Int?,
        val handleMaxLength: Int?,
        val handlePattern: String?,
        val isHandleRequired: Boolean,
    ) {
        fun ParseError(): Int? = handleMinLength

        fun NetworkError(): Int? = handleMaxLength

        fun AuthFailureError(): String? = handlePattern

        fun JSONException(): Boolean = isHandleRequired
    }

    /**
     * Both unavailable branches carry only an optional reason text.
     */
    data class ParseError(val reasonText: String?)

    data class JSONException(val reasonText: String?)
}

/** snapshot on NGPProgress_Snapshot. */
data class logEvent(
    val id: String,
    val createTimestamp: Any,
    val directDownload: NetworkError?,
) {
    /**
     * The snapshot's data as a base64 string; directDownload itself may be null.
     */
    data class NetworkError(val base64Data: String)
}

/** snapshotLite on NGPProgress_Snapshot. */
data class logPriorityEvent(
    val id: String,
    val createTimestamp: Any,
) {
    /**
     * snapshotLite carries the id and timestamp only, with no directDownload.
     */
    fun AuthFailureError(): String = id

    fun NetworkError(): Any = createTimestamp
}

/** localizedStringFields on LocalizedString. */
data class eventAdded(
    val __typename: String,
    val value: String?,
)

/** statOutcome on NGPStat_SubmitStatValueOutcome. */
data class removeIfExclusiveContext(
    val typename: String,
    val success: NetworkError?,
    val unknownDefinition: NoConnectionError?,
    val archived: AuthFailureError?,
) {
    /**
     * The typename tells which outcome this is; the three branch fields are separate and each
     * nullable.
     */
    fun NetworkError(): String = typename

    fun AuthFailureError(): NetworkError? = success

    fun NoConnectionError(): NoConnectionError? = unknownDefinition

    fun JSONException(): AuthFailureError? = archived

    /**
     * The success branch gives the name, the submitted value and the aggregated value through
     * NetworkError(), JSONException() and AuthFailureError().
     */
    data class NetworkError(val statDefinitionName: String, val statValue: Any, val aggregatedStatValue: Any) {
        fun NetworkError(): String = statDefinitionName

        fun JSONException(): Any = statValue

        fun AuthFailureError(): Any = aggregatedStatValue
    }

    /**
     * The two error branches keep only their typename.
     */
    data class NoConnectionError(val typename: String) {
        fun ParseError(): String = typename
    }

    data class AuthFailureError(val typename: String) {
        fun ParseError(): String = typename
    }
}

/** aggregatedStatOutcome on NGPStat_StatValueOutcome. */
data class ResourceLocationType(
    val typename: String,
    val authFailureError: AuthFailureError?,
    val networkError: NetworkError?,
    val jsonException: JSONException?,
) {
    /** The success branch under the name the aggregated-stat request reads. */
    val onAggregatedStatValue: AuthFailureError? get() = authFailureError

    /**
     * name and value alias statDefinitionName and aggregatedStatValue for readers that use the
     * shorter names.
     */
    data class AuthFailureError(val statDefinitionName: String, val aggregatedStatValue: Any) {
        val name: String get() = statDefinitionName

        val value: Any get() = aggregatedStatValue
    }

    /**
     * As in statOutcome, the error branches keep only their typename.
     */
    data class NetworkError(val typename: String)

    data class JSONException(val typename: String)
}

/** alertFields on AlertDialog: each text is a LocalizedString with localizedStringFields. */
data class AlertFields(
    val title: Text?,
    val message: Text?,
    val errorCode: String?,
    val dismissAction: Action?,
    val secondaryAction: Action?,
) {
    /**
     * __typename sits beside the fragment, which holds its own __typename; AlertFieldsAdapter
     * fills both from the same read.
     */
    data class Text(val __typename: String, val localizedStringFields: eventAdded)

    /**
     * label is non-null, matching ActionAdapter, which throws when it is missing.
     */
    data class Action(val label: Text)
}

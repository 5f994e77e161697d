/*
 * Compiled selection trees (the root field's selections) of the operations that have no selection
 * class of their own in this package, each under the name its operation's rootField() calls. They
 * follow the operation documents field for field; lists are built leaf first.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.Logger
import com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded

/**
 * The scalar types come from the type objects in data.d. Only anyType is built here, as a custom
 * scalar "Any" mapped to kotlin.Any, and the trees use it for icon URLs, timestamps and stat
 * values.
 */
internal val stringType = canSendEvent.NetworkError.JSONException()
internal val idType = Logger.ParseError.NoConnectionError()
internal val intType = eventAdded.ParseError.AuthFailureError()
internal val booleanType = ExtLogger.NoConnectionError.NetworkError()
internal val anyType = CustomScalarType("Any", "kotlin.Any")

/**
 * Builds a new ObjectType on every call, with only its name and no interfaces or key fields.
 */
internal fun obj(name: String): CompiledType = ObjectType.Builder(name).build()

/**
 * Any String value in arguments names a variable and is wrapped in CompiledVariable; any other
 * value is passed as it is. For example, mapOf("first" to "maxEntries") binds the field's first
 * argument to $maxEntries. A literal string argument therefore can't be given through this helper.
 * A nested map is not searched for strings, so getSession wraps its inner variables itself.
 */
internal fun field(
    name: String,
    type: CompiledType,
    selections: List<CompiledSelection> = emptyList(),
    arguments: Map<String, Any?> = emptyMap(),
): CompiledField = CompiledField.Builder(name, type)
    .arguments(arguments.map { (k, v) -> CompiledArgument(k, if (v is String) CompiledVariable(v) else v, false) })
    .selections(selections).build()

/**
 * The fragment's type condition and its only possible type are the same name. A fragment on an
 * abstract type that must list several member types is built directly instead, as AuthFailureError
 * does.
 */
internal fun on(type: String, selections: List<CompiledSelection>): CompiledFragment =
    CompiledFragment.Builder(type, listOf(type)).selections(selections).build()

/**
 * Non-null String __typename, shared by every tree. It sits beside each set of inline fragments so
 * the response adapters can tell which fragment an object matches.
 */
internal val typename: CompiledField = field("__typename", stringType.notNull())

/** NgpLogout: ngpLogout, success with its message or failure with its reason. */
object addContext {
    // NGPLogoutResult is nullable here. Its __typename picks either the success fragment, whose
    // message is required, or the failure fragment, whose reason is required.
    private val root = listOf(
        field("ngpLogout", obj("NGPLogoutResult"), listOf(
            typename,
            on("NGPLogoutSuccess", listOf(typename, field("message", stringType.notNull()))),
            on("NGPLogoutFailure", listOf(typename, field("reason", stringType.notNull()))),
        )),
    )

    // Returns the list built once when the object is first used, so every call gets the same
    // instance, as do the other accessors in this file.
    fun AuthFailureError(): List<CompiledSelection> = root
}

/** NgpSdkConfig: ngpSdkConfig(params:) with its Android part. */
object handleExclusiveSession {
    /**
     * The params argument is bound to $params. ngpSdkConfig is non-null, but androidSdkConfig,
     * every flag and the package list are nullable, and the list's items are nullable strings.
     */
    private val root = listOf(
        field("ngpSdkConfig", obj("NGPSdkConfig").notNull(), listOf(
            field("androidSdkConfig", obj("NGPAndroidSdkConfig"), listOf(
                field("isDeviceIdTokenDisabled", booleanType),
                field("isSharedLogoutDisabled", booleanType),
                field("isSsoDisabled", booleanType),
                field("ssoRevokedAppPackages", stringType.list()),
            )),
            field("isRemoteDebugLoggerEnabled", booleanType),
        ), mapOf("params" to "params")),
    )

    fun NoConnectionError(): List<CompiledSelection> = root
}

/** Achievements: ngpAchievements, each with the achievement fragment (definition and status). */
object ParseError {
    /**
     * The three text fields are required. The icon URLs and createdAt use the Any scalar and may
     * be null.
     */
    private val definition = listOf(
        field("title", stringType.notNull()),
        field("lockedDescription", stringType.notNull()),
        field("lockedIconUrl", anyType),
        field("unlockedDescription", stringType.notNull()),
        field("unlockedIconUrl", anyType),
        field("createdAt", anyType),
    )

    /**
     * Only the unlocked case carries timestamps, with unlockedAt required and markedReadAt
     * nullable; the locked case carries only a required isHidden.
     */
    private val status = listOf(
        typename,
        on("NGPAchievement_Unlocked", listOf(field("unlockedAt", anyType.notNull()), field("markedReadAt", anyType))),
        on("NGPAchievement_Locked", listOf(field("isHidden", booleanType.notNull()))),
    )

    /**
     * definition is nullable and status is not. Each is selected as __typename plus a fragment on
     * its own type, which is how the achievement's nested fragments appear in compiled form.
     */
    private val achievement = listOf(
        field("name", idType.notNull()),
        field("definition", obj("NGPAchievement_Definition"), listOf(typename, on("NGPAchievement_Definition", definition))),
        field("status", obj("NGPAchievement_Status").notNull(), listOf(typename, on("NGPAchievement_Status", status))),
    )

    /**
     * Wrappers apply from the item outwards: notNull().list().notNull() gives [NGPAchievement!]!,
     * a required list of required items.
     */
    private val root = listOf(
        field("ngpAchievements", obj("NGPAchievement").notNull().list().notNull(), listOf(typename, on("NGPAchievement", achievement))),
    )

    fun ParseError(): List<CompiledSelection> = root
}

/** unlockAchievements: ngpAchievement_unlock(input:), success or unknown/archived error. */
object endSession {
    /**
     * Shared by both error fragments: the achievement name is required and the message may be
     * null.
     */
    private val error = listOf(field("achievementName", idType.notNull()), field("message", stringType))

    /**
     * The input argument is bound to $input, and the result is [NGPAchievement_UnlockResult!]!. A
     * success carries its name, idempotent key and unlock time, all required.
     */
    private val root = listOf(
        field("ngpAchievement_unlock", obj("NGPAchievement_UnlockResult").notNull().list().notNull(), listOf(
            typename,
            on("NGPAchievement_UnlockSuccess", listOf(
                field("achievementName", idType.notNull()),
                field("idempotentKey", stringType.notNull()),
                field("unlockedAt", anyType.notNull()),
            )),
            on("NGPAchievement_UnknownAchievementError", error),
            on("NGPAchievement_ArchivedAchievementError", error),
        ), mapOf("input" to "input")),
    )

    fun ParseError(): List<CompiledSelection> = root
}

/** SubmitStatsBatch: ngpStat_submitStatValues(data:), each with the statOutcome fragment. */
object dumpEvent {
    /**
     * The two error fragments select only __typename, so which error occurred is known from the
     * type name alone.
     */
    private val outcome = listOf(
        typename,
        on("NGPStat_SubmitStatValueSuccess", listOf(
            field("statDefinitionName", idType.notNull()),
            field("statValue", anyType.notNull()),
            field("aggregatedStatValue", anyType.notNull()),
        )),
        on("NGPStat_UnknownStatDefinitionError", listOf(typename)),
        on("NGPStat_ArchivedStatDefinitionError", listOf(typename)),
    )

    /**
     * Here the type is [NGPStat_SubmitStatValueOutcome]!, whose items may be null. The GraphQL
     * argument data is bound to a variable with a different name, $statsArray.
     */
    private val root = listOf(
        field("ngpStat_submitStatValues", obj("NGPStat_SubmitStatValueOutcome").list().notNull(),
            listOf(typename, on("NGPStat_SubmitStatValueOutcome", outcome)), mapOf("data" to "statsArray")),
    )

    fun NetworkError(): List<CompiledSelection> = root
}

/** NgpCheckAccess: access with renewed token and limits, or access denied. */
object canSendEvent {
    /**
     * Inside this object this private list shadows the file-level localizedString. It selects only
     * value, with no __typename or fragment.
     */
    private val localizedString = listOf(field("value", stringType))

    /**
     * Three arguments are bound to variables, with ngpPlayToken taken from $ngpToken. On NGPAccess
     * the limits field is required, so a granted access always carries either the NGP token or a
     * limits-exceeded error. On a denial, action is required and the localized text is optional.
     */
    private val root = listOf(
        field("ngpCheckAccess", obj("NGPCheckAccessResult"), listOf(
            typename,
            on("NGPAccess", listOf(
                field("renewedAccessToken", obj("NGPAccessToken"), listOf(field("token", stringType.notNull()))),
                field("limits", obj("NGPLimitsResult").notNull(), listOf(
                    typename,
                    on("NGPLimits", listOf(field("ngpToken", stringType.notNull()))),
                    on("NGPLimitsExceededError", listOf(
                        field("reason", obj("NGPLimitsExceededReason")),
                        field("localizedString", obj("LocalizedString"), localizedString),
                    )),
                )),
            )),
            on("NGPAccessDeniedError", listOf(
                field("action", obj("NGPAccessDeniedAction").notNull()),
                field("localizedString", obj("LocalizedString"), localizedString),
            )),
        ), mapOf("ngpPlayToken" to "ngpToken", "gamerAccessToken" to "gamerAccessToken", "gameplaySessionId" to "gameplaySessionId")),
    )

    fun JSONException(): List<CompiledSelection> = root
}

/** NgpCreateSSOToken: the createSSOToken scalar. */
object Logger {
    /**
     * The root field is a scalar String, so it has no sub-selections.
     */
    private val root = listOf(field("createSSOToken", stringType.notNull()))

    fun ParseError(): List<CompiledSelection> = root
}

/** createAutoLoginToken(scope:): the token scalar. */
object NoConnectionError {
    /**
     * The scope argument is bound to the variable $tokenScope.
     */
    private val root = listOf(field("createAutoLoginToken", stringType.notNull(), arguments = mapOf("scope" to "tokenScope")))

    fun NetworkError(): List<CompiledSelection> = root
}

/** RefreshAccount: the account with the accountFields fragment. */
object dumpExlusiveSessions {
    /**
     * The account's fields are the fragment's own compiled list, placed under an Account fragment
     * after __typename.
     */
    private val root = listOf(
        field("account", obj("Account"), listOf(typename, on("Account", com.netflix.nfgsdk.internal.graphql.data.fragment.b.AuthFailureError.ParseError()))),
    )

    fun ParseError(): List<CompiledSelection> = root
}

/** The leaderboard queries: ngpLeaderboard or ngpLeaderboard_previousOccurrence by name, on NGPLeaderboard. */
internal fun leaderboard(root: String, fields: List<CompiledSelection>): List<CompiledSelection> = listOf(
    field(root, obj("NGPLeaderboardResult"), listOf(typename, on("NGPLeaderboard", listOf(field("name", idType.notNull())) + fields)),
        mapOf("leaderboardName" to "leaderboardName")),
)

/**
 * Wraps the entries fragment's selections from fragment.b.valueOf in a fragment on the connection
 * type. The caller passes the paging arguments.
 */
internal fun entries(name: String, arguments: Map<String, Any?>): CompiledField = field(name, obj("NGPLeaderboard_EntriesConnection"),
    listOf(typename, on("NGPLeaderboard_EntriesConnection", com.netflix.nfgsdk.internal.graphql.data.fragment.b.valueOf.NoConnectionError())), arguments)

/** LeaderboardMoreEntriesForward: moreEntries(first:, after:). */
object TimeoutError {
    // Pages forward with first and after, both bound to variables of the same names, on the
    // current occurrence.
    private val root = leaderboard("ngpLeaderboard", listOf(entries("moreEntries", mapOf("first" to "first", "after" to "after"))))

    fun NoConnectionError(): List<CompiledSelection> = root
}

/** LeaderboardTopEntries: topEntries(first: $maxEntries). */
object eventAdded {
    /**
     * Only first is sent, and it is bound to $maxEntries.
     */
    private val root = leaderboard("ngpLeaderboard", listOf(entries("topEntries", mapOf("first" to "maxEntries"))))

    fun JSONException(): List<CompiledSelection> = root
}

/** LeaderboardCurrentPlayerEntryPrevOccurrence: currentPlayerEntry of the previous occurrence. */
object NetworkError {
    /**
     * Asks the previous occurrence for the nullable currentPlayerEntry. The entry's fields come
     * from fragment.b.values.
     */
    private val root = leaderboard("ngpLeaderboard_previousOccurrence", listOf(
        field("currentPlayerEntry", obj("NGPLeaderboard_Entry"),
            listOf(typename, on("NGPLeaderboard_Entry", com.netflix.nfgsdk.internal.graphql.data.fragment.b.values.JSONException()))),
    ))

    fun ParseError(): List<CompiledSelection> = root
}

/** LeaderboardPlayerCenteredEntriesPrevOccurrence: playerCentricEntries(maxEntries:) of the previous occurrence. */
object VolleyError {
    /**
     * Here the argument is maxEntries, not first, and it is bound to $maxEntries on the previous
     * occurrence.
     */
    private val root = leaderboard("ngpLeaderboard_previousOccurrence",
        listOf(entries("playerCentricEntries", mapOf("maxEntries" to "maxEntries"))))

    fun NetworkError(): List<CompiledSelection> = root
}

/**
 * Shared by both info queries. startDate is required and nextStartDate may be null.
 */
internal val recurringState = field("recurringState", obj("NGPLeaderboard_RecurringState"), listOf(
    typename,
    on("NGPLeaderboard_RecurringState", listOf(field("nextStartDate", anyType), field("startDate", anyType.notNull()))),
))

/** LeaderboardInfo: name, total player entries and the recurring state. */
object Request {
    // totalPlayerEntries is a nullable Int, and the name comes from leaderboard().
    private val root = leaderboard("ngpLeaderboard", listOf(field("totalPlayerEntries", intType), recurringState))

    fun JSONException(): List<CompiledSelection> = root
}

/** LeaderboardInfoPrevOccurrence: name, total player entries and recurring state of the previous occurrence. */
object ServerError {
    /**
     * Same fields as Request, asked of the previous occurrence.
     */
    private val root = leaderboard("ngpLeaderboard_previousOccurrence", listOf(field("totalPlayerEntries", intType), recurringState))

    fun ParseError(): List<CompiledSelection> = root
}

/** LeaderboardMoreEntriesBackward: moreEntries(last:, before:). */
object `Request$ResourceLocationType` {
    /**
     * Pages backward with last and before, the mirror of TimeoutError on the current occurrence.
     */
    private val root = leaderboard("ngpLeaderboard", listOf(entries("moreEntries", mapOf("last" to "last", "before" to "before"))))

    fun NoConnectionError(): List<CompiledSelection> = root
}

/** LeaderboardMoreEntriesForwardPrevOccurrence: moreEntries(first:, after:) of the previous occurrence. */
object EventSender {
    /**
     * Forward paging like TimeoutError, but on the previous occurrence.
     */
    private val root = leaderboard("ngpLeaderboard_previousOccurrence",
        listOf(entries("moreEntries", mapOf("first" to "first", "after" to "after"))))

    fun ParseError(): List<CompiledSelection> = root
}

/**
 * Puts the snapshot fields under __typename and a fragment on NGPProgress_Snapshot, as used by
 * both the slot read and the slot save.
 */
internal fun snapshot(fields: List<CompiledSelection>): List<CompiledSelection> =
    listOf(typename, on("NGPProgress_Snapshot", fields))

/**
 * Shared by the read and save trees. The description may be null.
 */
internal val validationError = on("NGPProgress_ValidationError", listOf(field("description", stringType)))

/** NgpProgressReadSlot: ngpProgress_slot(slotClientId: $slotName), the slot with its current snapshot or a validation error. */
object init {
    // The GraphQL argument slotClientId is bound to $slotName. The slot's currentSnapshot is
    // required and carries the full snapshot fragment from fragment.b.EventSender.
    private val root = listOf(
        field("ngpProgress_slot", obj("NGPProgress_SlotResult"), listOf(
            typename,
            on("NGPProgress_Slot", listOf(
                field("slotClientId", idType.notNull()),
                field("currentSnapshot", obj("NGPProgress_Snapshot").notNull(),
                    snapshot(com.netflix.nfgsdk.internal.graphql.data.fragment.b.EventSender.JSONException())),
            )),
            validationError,
        ), mapOf("slotClientId" to "slotName")),
    )

    fun JSONException(): List<CompiledSelection> = root
}

/** NgpProgressSaveSlot: ngpProgress_saveSlot(data:), a conflict with the server's snapshot, the saved slot or a validation error. */
object getSession {
    /**
     * A conflict returns the server's nullable currentSnapshot with the full snapshot fragment,
     * while a success returns only the new snapshot's id and createTimestamp. The data argument is
     * an input-object literal, so its inner variables are wrapped in CompiledVariable here: for
     * example, crc32 reads $crc and data.base64Data reads $base64Data.
     */
    private val root = listOf(
        field("ngpProgress_saveSlot", obj("NGPProgress_SaveSlotResult"), listOf(
            typename,
            on("NGPProgress_SlotConflictError", listOf(field("currentSnapshot", obj("NGPProgress_Snapshot"),
                snapshot(com.netflix.nfgsdk.internal.graphql.data.fragment.b.EventSender.JSONException())))),
            on("NGPProgress_SaveSlotSuccess", listOf(field("slot", obj("NGPProgress_Slot").notNull(), listOf(
                field("slotClientId", idType.notNull()),
                field("currentSnapshot", obj("NGPProgress_Snapshot").notNull(), snapshot(listOf(
                    field("id", idType.notNull()), field("createTimestamp", anyType.notNull())))),
            )))),
            validationError,
        ), mapOf("data" to mapOf("slotClientId" to CompiledVariable("slotName"), "currentSnapshotId" to CompiledVariable("snapShotId"),
            "crc32" to CompiledVariable("crc"), "data" to mapOf("base64Data" to CompiledVariable("base64Data"))))),
    )

    fun ParseError(): List<CompiledSelection> = root
}

/** GetAggregatedStatValue: ngpStat_aggregatedStatValue(statDefinitionName:) with the aggregatedStatOutcome fragment. */
object AuthFailureError {
    /**
     * The outcome types share __typename. Only a success carries the stat name and its aggregated
     * value; the two errors select only __typename.
     */
    private val outcome = listOf(
        typename,
        on("NGPStat_StatValueSuccess", listOf(field("statDefinitionName", idType.notNull()), field("aggregatedStatValue", anyType.notNull()))),
        on("NGPStat_UnknownStatDefinitionError", listOf(typename)),
        on("NGPStat_StatValueNotFoundError", listOf(typename)),
    )
    /**
     * This fragment is built directly rather than with on(), so its type condition is the outcome
     * type while its possible types are the three member types. statDefinitionName is bound to
     * $aggregatedStatName, the variable that ServerError.AuthFailureError writes.
     */
    private val root = listOf(
        field("ngpStat_aggregatedStatValue", obj("NGPStat_StatValueOutcome"),
            listOf(typename, CompiledFragment.Builder("NGPStat_StatValueOutcome", listOf("NGPStat_StatValueSuccess",
                "NGPStat_UnknownStatDefinitionError", "NGPStat_StatValueNotFoundError")).selections(outcome).build()),
            mapOf("statDefinitionName" to "aggregatedStatName")),
    )

    fun NetworkError(): List<CompiledSelection> = root
}

/** markAchievementsAsRead: ngpAchievement_unlockedMarkAsRead(input:), success with the read time or unknown/locked error. */
object ExtLogger {
    /**
     * Shared by the unknown-achievement and locked-achievement errors.
     */
    private val error = listOf(field("achievementName", idType.notNull()), field("message", stringType))
    /**
     * The input argument is bound to $input, and the result is
     * [NGPAchievement_MarkAsReadResult!]!. A success carries the name, the idempotent key and
     * readAt, all required.
     */
    private val root = listOf(
        field("ngpAchievement_unlockedMarkAsRead", obj("NGPAchievement_MarkAsReadResult").notNull().list().notNull(), listOf(
            typename,
            on("NGPAchievement_MarkAsReadSuccess", listOf(field("achievementName", idType.notNull()),
                field("idempotentKey", stringType.notNull()), field("readAt", anyType.notNull()))),
            on("NGPAchievement_UnknownAchievementError", error),
            on("NGPAchievement_AchievementLockedError", error),
        ), mapOf("input" to "input")),
    )

    fun JSONException(): List<CompiledSelection> = root
}

/** localizedStringFields on LocalizedString, under its __typename. */
internal val localizedString: List<CompiledSelection> = listOf(typename, on("LocalizedString", listOf(typename, field("value", stringType))))

/** alertFields on AlertDialog: title, message, error code, the actions' labels. */
internal val alertFields: List<CompiledSelection> = listOf(
    field("title", obj("LocalizedString"), localizedString),
    field("message", obj("LocalizedString"), localizedString),
    field("errorCode", stringType),
    field("dismissAction", obj("AlertAction"), listOf(field("label", obj("LocalizedString").notNull(), localizedString))),
    field("secondaryAction", obj("AlertAction"), listOf(field("label", obj("LocalizedString").notNull(), localizedString))),
)

/**
 * When withTypename is true, __typename comes before the alert field; when false, only the alert
 * field is returned. The alert itself is always selected as __typename plus the AlertDialog
 * fragment.
 */
internal fun alert(withTypename: Boolean): List<CompiledSelection> = (if (withTypename) listOf(typename) else emptyList<CompiledSelection>()) +
    field("alert", obj("AlertDialog"), listOf(typename, on("AlertDialog", alertFields)))

/** upiHandleAvailability(handle:): available with its description, or unavailable with an alert. */
object cancelSession {
    // Both the success and the error use the handle argument, bound to $handle. The unavailable
    // error takes alert(false), so that fragment has no __typename of its own.
    private val root = listOf(
        field("upiHandleAvailability", obj("UPIHandleAvailabilityResult"), listOf(
            typename,
            on("UPIHandleAvailable", listOf(field("localizedDescription", obj("LocalizedString"), localizedString))),
            on("UPIHandleUnavailableError", alert(false)),
        ), mapOf("handle" to "handle")),
    )

    fun ParseError(): List<CompiledSelection> = root
}

/** upiSetHandle(handle:): the new handle, or a validation, moderation or unavailable error with an alert. */
object reportOnStartSession {
    /**
     * All three error fragments take alert(true), so each repeats __typename before its alert. A
     * success selects the handle's fullHandle.
     */
    private val root = listOf(
        field("upiSetHandle", obj("UPISetHandleResult"), listOf(
            typename,
            on("UPISetHandleSuccess", listOf(field("handle", obj("UPIHandle"), listOf(typename, field("fullHandle", stringType))))),
            on("UPIHandleValidationError", alert(true)),
            on("UPIHandleModerationError", alert(true)),
            on("UPIHandleUnavailableError", alert(true)),
        ), mapOf("handle" to "handle")),
    )

    fun NetworkError(): List<CompiledSelection> = root
}

/** NgpRenewSSOToken: renewSSOToken(ssoToken:), the renewed token or the reason it was not renewed. */
object logPriorityEvent {
    /**
     * The reason is an EnumType built with an empty list of values.
     */
    private val root = listOf(
        field("renewSSOToken", obj("SSOTokenRenewalResult"), listOf(
            typename,
            on("SSOTokenRenewed", listOf(field("ssoToken", stringType.notNull()))),
            on("SSOTokenNotRenewed", listOf(field("reason", com.apollographql.apollo3.api.EnumType("SSOTokenNotRenewedReason", emptyList())))),
        ), mapOf("ssoToken" to "ssoToken")),
    )

    fun JSONException(): List<CompiledSelection> = root
}

/** AllocateSyntheticTests: allocateSyntheticTests(payload: $appData), each test's id and cell. */
object AllocateSyntheticTestsSelections {
    /**
     * Unlike the other objects, this tree is a public val with no accessor function. The list and
     * its items may be null, while testId and cell are required Ints. The payload argument is
     * bound to $appData.
     */
    val root: List<CompiledSelection> = listOf(
        field("allocateSyntheticTests", obj("SyntheticAllocation").notNull().list(),
            listOf(field("testId", intType.notNull()), field("cell", intType.notNull())), mapOf("payload" to "appData")),
    )
}

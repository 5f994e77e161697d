/*
 * Compiled selection sets of the named fragments that the operation selections spread
 * (leaderboardEntries, leaderboardEntry, accountFields, snapshot), leaf lists first.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.Logger
import com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.d.getErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.d.trackingInfo

/**
 * One shared instance serves every __typename, cursor, handle, name, reason, URL and base64Data
 * field below. Non-null is added per field with notNull(), so the same instance covers both
 * nullable and required fields.
 */
private val stringType = canSendEvent.NetworkError.JSONException()
/**
 * Custom scalar "Any" mapped to kotlin.Any, used for statValue and createTimestamp. Their values
 * reach the data classes untyped, which is why EntriesResultMapper.toEntry casts statValue to
 * Number before converting it.
 */
private val anyType = CustomScalarType("Any", "kotlin.Any")

/**
 * Builds a field with no arguments or alias; a leaf passes no selections and gets the empty
 * default. Fields that need arguments, such as avatar, are built with CompiledField.Builder
 * directly.
 */
private fun field(name: String, type: com.apollographql.apollo3.api.CompiledType, sel: List<CompiledSelection> = emptyList()) =
    CompiledField.Builder(name, type).selections(sel).build()

/**
 * Wraps a selection list in the polymorphic shape: a required __typename, then an inline fragment
 * whose condition and sole possible type is type. For example, typed("PageInfo", pageInfo) gives
 * [__typename, ... on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }].
 */
private fun typed(type: String, sel: List<CompiledSelection>): List<CompiledSelection> = listOf(
    field("__typename", stringType.notNull()),
    CompiledFragment.Builder(type, listOf(type)).selections(sel).build(),
)

/** leaderboardEntry on NGPLeaderboard_Entry, with the publicUser fragment of its player. */
object values {
    // The player has a required id and an optional public identity whose handle may be absent.
    // fullHandle is nullable too, so toEntry can produce an entry with no handle.
    private val publicUser: List<CompiledSelection> = listOf(
        field("id", Logger.ParseError.NoConnectionError().notNull()),
        field("publicIdentity", ObjectType.Builder("UPIPublicIdentity").build(), listOf(
            field("__typename", stringType.notNull()),
            field("handle", ObjectType.Builder("UPIHandle").build(), listOf(field("fullHandle", stringType))),
        )),
    )

    // position and rank share one required type, and statValue is the required Any scalar. player
    // is required and goes through typed, so the response carries NGPPlayer's __typename next to
    // the publicUser fields.
    private val entry: List<CompiledSelection> = listOf(
        field("position", eventAdded.ParseError.AuthFailureError().notNull()),
        field("rank", eventAdded.ParseError.AuthFailureError().notNull()),
        field("statValue", anyType.notNull()),
        field("player", ObjectType.Builder("NGPPlayer").build().notNull(), typed("NGPPlayer", publicUser)),
    )

    // Returns the same list instance on each call. valueOf nests it under edges.node, so changing
    // entry also changes every leaderboardEntries selection.
    @JvmStatic
    fun JSONException(): List<CompiledSelection> = entry
}

/** leaderboardEntries on NGPLeaderboard_EntriesConnection: page info and the entry edges. */
class valueOf private constructor() {
    companion object {
        /**
         * The only instance, since the constructor is private; the selections live in the
         * companion and are reached without it.
         */
        @JvmField
        val AuthFailureError = valueOf()

        /**
         * Both paging flags are required while the cursors are nullable;
         * EntriesResultMapper.toPage exposes a cursor only when its matching flag is true.
         */
        private val pageInfo: List<CompiledSelection> = listOf(
            field("hasNextPage", ExtLogger.NoConnectionError.NetworkError().notNull()),
            field("hasPreviousPage", ExtLogger.NoConnectionError.NetworkError().notNull()),
            field("startCursor", stringType),
            field("endCursor", stringType),
        )

        /**
         * edges is a required list of required edges. Each node is required and narrowed to
         * NGPLeaderboard_Entry, reusing the entry selection from values.
         */
        private val entries: List<CompiledSelection> = listOf(
            field("pageInfo", ObjectType.Builder("PageInfo").build().notNull(), typed("PageInfo", pageInfo)),
            field("edges", ObjectType.Builder("NGPLeaderboard_Edge").build().notNull().list().notNull(), listOf(
                field("node", getErrorReporter.NoConnectionError.ParseError().notNull(), typed("NGPLeaderboard_Entry", values.JSONException())),
            )),
        )

        @JvmStatic
        fun NoConnectionError(): List<CompiledSelection> = entries
    }
}

/** accountFields on Account, with profileFields of each profile. */
object AuthFailureError {
    /**
     * Shared by both unavailable branches below; each reports only a nullable reason.
     */
    private val reason = listOf(field("reason", stringType))

    /**
     * avatar binds its dimension argument to the variable avatarDimension, so an operation
     * spreading these fields must declare that variable. publicIdentityConfiguration branches
     * twice by __typename: UPIConfiguration versus FeatureUnavailable, and inside it
     * UPIHandleConfiguration versus FeatureConfigurationUnavailable. Within the handle rules only
     * isHandleRequired is required.
     */
    private val profile: List<CompiledSelection> = listOf(
        field("guid", Logger.ParseError.NoConnectionError().notNull()),
        field("userId", Logger.ParseError.NoConnectionError().notNull()),
        field("name", stringType),
        field("isAccountOwner", ExtLogger.NoConnectionError.NetworkError()),
        field("isKids", ExtLogger.NoConnectionError.NetworkError()),
        field("isPinLocked", ExtLogger.NoConnectionError.NetworkError()),
        field("primaryLanguage", stringType),
        CompiledField.Builder("avatar", ObjectType.Builder("ProfileAvatar").build())
            .arguments(listOf(CompiledArgument("dimension", CompiledVariable("avatarDimension"), false)))
            .selections(listOf(field("url", stringType))).build(),
        field("publicIdentity", ObjectType.Builder("UPIPublicIdentity").build(), listOf(
            field("handle", ObjectType.Builder("UPIHandle").build(), listOf(field("fullHandle", stringType))),
        )),
        field("publicIdentityConfiguration", ObjectType.Builder("PublicIdentityConfiguration").build(), listOf(
            field("__typename", stringType.notNull()),
            CompiledFragment.Builder("UPIConfiguration", listOf("UPIConfiguration")).selections(listOf(
                field("handleConfiguration", ObjectType.Builder("HandleConfiguration").build(), listOf(
                    field("__typename", stringType.notNull()),
                    CompiledFragment.Builder("UPIHandleConfiguration", listOf("UPIHandleConfiguration")).selections(listOf(
                        field("handleMinLength", eventAdded.ParseError.AuthFailureError()),
                        field("handleMaxLength", eventAdded.ParseError.AuthFailureError()),
                        field("handlePattern", stringType),
                        field("isHandleRequired", ExtLogger.NoConnectionError.NetworkError().notNull()),
                    )).build(),
                    CompiledFragment.Builder("FeatureConfigurationUnavailable", listOf("FeatureConfigurationUnavailable"))
                        .selections(reason).build(),
                )),
            )).build(),
            CompiledFragment.Builder("FeatureUnavailable", listOf("FeatureUnavailable")).selections(reason).build(),
        )),
    )

    /**
     * profiles is a required list of required Profile objects, each read through typed so the
     * profile fields sit under a Profile type condition.
     */
    private val account: List<CompiledSelection> = listOf(
        field("ownerGuid", Logger.ParseError.NoConnectionError().notNull()),
        field("profiles", ObjectType.Builder("Profile").build().notNull().list().notNull(), typed("Profile", profile)),
    )

    @JvmStatic
    fun ParseError(): List<CompiledSelection> = account
}

/** snapshot on NGPProgress_Snapshot. */
object EventSender {
    /**
     * directDownload is optional, but when present its base64Data must be non-null;
     * createTimestamp uses the untyped Any scalar.
     */
    private val snapshot: List<CompiledSelection> = listOf(
        field("id", Logger.ParseError.NoConnectionError().notNull()),
        field("createTimestamp", anyType.notNull()),
        field("directDownload", ObjectType.Builder("NGPProgress_DirectDownload").build(), listOf(
            field("base64Data", stringType.notNull()),
        )),
    )

    @JvmStatic
    fun JSONException(): List<CompiledSelection> = snapshot
}

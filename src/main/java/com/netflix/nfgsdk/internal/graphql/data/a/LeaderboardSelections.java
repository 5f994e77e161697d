/*
 * Builds two fixed, read-only GraphQL selection trees for the ngpLeaderboard root field, using
 * Apollo's compiled-selection builders. Each tree is assembled bottom-up in a static initializer:
 * leaf selections first, then the leaderboard fields that nest them, then an inline fragment
 * guarded by __typename, then the root field with its leaderboardName argument. The first tree
 * asks for playerCentricEntries limited by a maxEntries variable. The second asks for
 * currentPlayerEntry instead. getSelections and selections hand out these lists, which are built
 * once when the class loads and shared by every caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.a;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSchema;
import com.netflix.nfgsdk.internal.graphql.data.d.getPlatform;
import com.netflix.nfgsdk.internal.graphql.data.d.Logger;
import com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent;
import com.netflix.nfgsdk.internal.graphql.data.d.getErrorReporter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Compiled selection set of the ngpLeaderboard query.
 */
public final class LeaderboardSelections {
    /**
     * Created before any of the lists below are assigned, which works because the constructor does
     * no work and does not read them.
     */
    @NotNull
    public static final LeaderboardSelections INSTANCE = new LeaderboardSelections();
    /**
     * Holds __typename plus an inline fragment on NGPLeaderboard_EntriesConnection whose fields
     * are borrowed from fragment.b.valueOf; it is nested under playerCentricEntries.
     */
    @NotNull
    private static final List<CompiledSelection> entriesFragmentSelections;
    @NotNull
    private static final List<CompiledSelection> leaderboardSelections;
    @NotNull
    private static final List<CompiledSelection> leaderboardFragmentSelections;
    @NotNull
    private static final List<CompiledSelection> rootSelections;

    static {
        // Filled slot by slot and only then wrapped by listOf, so slot 0 (__typename) must be set
        // before slot 1 (the fragment) to keep that order in the list.
        CompiledSelection[] selections = new CompiledSelection[2];
        // Captured by the assignment inside the first __typename field and reused for every later
        // __typename in this block, so all of them share one type object.
        com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.AuthFailureError stringType;
        selections[0] = new CompiledField.Builder("__typename",
                new CompiledNotNullType((stringType = com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.NetworkError)
                .JSONException())).build();
        CompiledFragment.Builder builder = new CompiledFragment.Builder("NGPLeaderboard_EntriesConnection",
                CollectionsKt.listOf("NGPLeaderboard_EntriesConnection"));
        com.netflix.nfgsdk.internal.graphql.data.fragment.b.valueOf entriesFragment = com.netflix.nfgsdk.internal.graphql.data.fragment.b.valueOf.AuthFailureError;
        selections[1] = builder.selections(com.netflix.nfgsdk.internal.graphql.data.fragment.b.valueOf.NoConnectionError())
                .build();
        entriesFragmentSelections = CollectionsKt.listOf(selections);
        // Each builder takes a list built just above it, so assignments run from leaf to root;
        // reading one of these final fields before its assignment would not compile.
        leaderboardSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("name",
                new CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.Logger.ParseError.NoConnectionError()))
                .build(),
                new CompiledField.Builder("playerCentricEntries", getPlatform.NetworkError.NetworkError())
                .arguments(CollectionsKt.listOf(new CompiledArgument("maxEntries", new CompiledVariable("maxEntries"),
                false))).selections(entriesFragmentSelections).build()});
        // Selects __typename next to the fragment so the response can be matched against the
        // NGPLeaderboard type condition; when the returned type does not match, the name and
        // entries fields are not read.
        leaderboardFragmentSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename",
                new CompiledNotNullType(stringType.JSONException())).build(),
                new CompiledFragment.Builder("NGPLeaderboard", CollectionsKt.listOf("NGPLeaderboard"))
                .selections(leaderboardSelections).build()});
        // Root of the first tree: ngpLeaderboard(leaderboardName: $leaderboardName) with the
        // fragment-guarded leaderboard selections beneath it.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("ngpLeaderboard",
                getLoggingSchema.JSONException.NoConnectionError())
                .arguments(CollectionsKt.listOf(new CompiledArgument("leaderboardName",
                new CompiledVariable("leaderboardName"), false))).selections(leaderboardFragmentSelections).build());
    }
    
    /**
     * Fields of a second tree that uses the same root field, argument and fragment layout, but
     * reads currentPlayerEntry in place of playerCentricEntries and so needs no maxEntries
     * variable.
     */
    @NotNull
    private static final List<CompiledSelection> ENTRY_SELECTIONS;
    @NotNull
    private static final List<CompiledSelection> LEADERBOARD_FIELDS;
    @NotNull
    private static final List<CompiledSelection> LEADERBOARD_SELECTIONS;
    @NotNull
    private static final List<CompiledSelection> LEADERBOARD_QUERY_FIELD;
    
    static {
        final CompiledField build = new CompiledField.Builder("__typename", new CompiledNotNullType(canSendEvent.NetworkError.JSONException())).build();
        final CompiledFragment.Builder builder = new CompiledFragment.Builder("NGPLeaderboard_Entry", CollectionsKt.listOf("NGPLeaderboard_Entry"));
        // The entry fragment's fields come from fragment.b.values rather than fragment.b.valueOf,
        // the source used for the entries connection above.
        ENTRY_SELECTIONS = CollectionsKt.listOf(new CompiledSelection[] { build, builder.selections(com.netflix.nfgsdk.internal.graphql.data.fragment.b.values.JSONException()).build() });
        // currentPlayerEntry is not wrapped in CompiledNotNullType and takes no arguments, unlike
        // playerCentricEntries.
        LEADERBOARD_FIELDS = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("name", new CompiledNotNullType(Logger.ParseError.NoConnectionError())).build(), new CompiledField.Builder("currentPlayerEntry", getErrorReporter.NoConnectionError.ParseError()).selections(ENTRY_SELECTIONS).build() });
        LEADERBOARD_SELECTIONS = CollectionsKt.listOf(new CompiledSelection[] { new CompiledField.Builder("__typename", new CompiledNotNullType(canSendEvent.NetworkError.JSONException())).build(), new CompiledFragment.Builder("NGPLeaderboard", CollectionsKt.listOf("NGPLeaderboard")).selections(LEADERBOARD_FIELDS).build() });
        LEADERBOARD_QUERY_FIELD = CollectionsKt.listOf(new CompiledField.Builder("ngpLeaderboard", getLoggingSchema.JSONException.NoConnectionError()).arguments(CollectionsKt.listOf(new CompiledArgument("leaderboardName", new CompiledVariable("leaderboardName"), false))).selections(LEADERBOARD_SELECTIONS).build());
    }
    
    private LeaderboardSelections() {
        super();
    }
    
    /**
     * Returns the playerCentricEntries tree; each call returns the same list instance.
     */
    @NotNull
    public static List<CompiledSelection> getSelections() {
        return rootSelections;
    }

    /**
     * Returns the currentPlayerEntry tree; the two accessors are not interchangeable, because each
     * one's tree needs a different set of variables.
     */
    @NotNull
    public static List<CompiledSelection> selections() {
        return LeaderboardSelections.LEADERBOARD_QUERY_FIELD;
    }
}

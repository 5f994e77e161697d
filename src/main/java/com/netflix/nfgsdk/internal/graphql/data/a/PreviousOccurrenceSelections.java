/*
 * Builds a fixed, read-only GraphQL selection tree for the ngpLeaderboard_previousOccurrence root
 * field, using Apollo's compiled-selection builders. The static initializer assembles it
 * bottom-up. First come the entries-connection fragment fields, then the leaderboard's name and
 * topEntries, then an NGPLeaderboard inline fragment guarded by __typename. Last is the root
 * field, which takes the leaderboardName variable. getSelections returns that one list, built once
 * when the class loads.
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
import com.netflix.nfgsdk.internal.graphql.data.d.setImp;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Compiled selection set of the ngpLeaderboard_previousOccurrence query.
 */
public final class PreviousOccurrenceSelections {
    /**
     * Created first during class initialization; the empty constructor does not touch the lists,
     * so this order is harmless.
     */
    @NotNull
    public static final PreviousOccurrenceSelections INSTANCE = new PreviousOccurrenceSelections();
    @NotNull
    private static final List<CompiledSelection> entriesFragmentSelections;
    @NotNull
    private static final List<CompiledSelection> leaderboardSelections;
    @NotNull
    private static final List<CompiledSelection> leaderboardFragmentSelections;
    @NotNull
    private static final List<CompiledSelection> rootSelections;

    static {
        // Two slots filled in order (__typename, then the fragment) before being turned into a
        // list, so the list keeps that order.
        CompiledSelection[] selections = new CompiledSelection[2];
        com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.AuthFailureError stringType;
        // stringType is assigned inside this expression and reused for the __typename in
        // leaderboardFragmentSelections, so both __typename fields share one type object.
        selections[0] = new CompiledField.Builder("__typename",
                new CompiledNotNullType((stringType = com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.NetworkError)
                .JSONException())).build();
        CompiledFragment.Builder builder = new CompiledFragment.Builder("NGPLeaderboard_EntriesConnection",
                CollectionsKt.listOf("NGPLeaderboard_EntriesConnection"));
        com.netflix.nfgsdk.internal.graphql.data.fragment.b.valueOf entriesFragment = com.netflix.nfgsdk.internal.graphql.data.fragment.b.valueOf.AuthFailureError;
        // Entry fields come from fragment.b.valueOf, as they do for the current leaderboard query.
        selections[1] = builder.selections(com.netflix.nfgsdk.internal.graphql.data.fragment.b.valueOf.NoConnectionError())
                .build();
        entriesFragmentSelections = CollectionsKt.listOf(selections);
        // Must run after entriesFragmentSelections is assigned, since topEntries nests that list;
        // the final fields form a chain from leaf to root.
        leaderboardSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("name",
                new CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.Logger.ParseError.NoConnectionError()))
                .build(),
                new CompiledField.Builder("topEntries", setImp.ParseError.ParseError())
                .arguments(CollectionsKt.listOf(new CompiledArgument("first", new CompiledVariable("maxEntries"), false))).selections(entriesFragmentSelections).build()});
        // The name and topEntries fields apply only when the returned __typename satisfies the
        // NGPLeaderboard type condition.
        leaderboardFragmentSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename",
                new CompiledNotNullType(stringType.JSONException())).build(),
                new CompiledFragment.Builder("NGPLeaderboard", CollectionsKt.listOf("NGPLeaderboard"))
                .selections(leaderboardSelections).build()});
        // Root field ngpLeaderboard_previousOccurrence(leaderboardName: $leaderboardName); it
        // needs both leaderboardName and maxEntries to be defined by the operation.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("ngpLeaderboard_previousOccurrence",
                getLoggingSchema.JSONException.NoConnectionError())
                .arguments(CollectionsKt.listOf(new CompiledArgument("leaderboardName",
                new CompiledVariable("leaderboardName"), false))).selections(leaderboardFragmentSelections).build());
    }
    
    private PreviousOccurrenceSelections() {
        super();
    }
    
    /**
     * Returns the same shared list on every call.
     */
    @NotNull
    public static List<CompiledSelection> getSelections() {
        return rootSelections;
    }
}

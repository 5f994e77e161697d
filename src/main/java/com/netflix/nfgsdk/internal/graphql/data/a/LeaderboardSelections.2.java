package com.netflix.nfgsdk.internal.graphql.data.a;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.netflix.nfgsdk.internal.graphql.data.d.Logger;
import com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent;
import com.netflix.nfgsdk.internal.graphql.data.d.getErrorReporter;
import com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSchema;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Selection tree for ngpLeaderboard, looked up through the leaderboardName variable and returning
 * its name and the current player's entry.
 */
public final class LeaderboardSelections {
    @NotNull
    public static final LeaderboardSelections INSTANCE = new LeaderboardSelections();
    @NotNull
    private static final List<CompiledSelection> ENTRY_SELECTIONS;
    @NotNull
    private static final List<CompiledSelection> LEADERBOARD_FIELDS;
    @NotNull
    private static final List<CompiledSelection> LEADERBOARD_SELECTIONS;
    @NotNull
    private static final List<CompiledSelection> LEADERBOARD_QUERY_FIELD;
    
    static {
        // Lists are built leaf first, since each parent passes its child list to selections().
        // __typename sits next to each fragment so the runtime type can be checked before fragment
        // fields are read.
        final CompiledField build = new CompiledField.Builder("__typename", CompiledGraphQL._notNull(canSendEvent.NetworkError.JSONException())).build();
        final CompiledFragment.Builder builder = new CompiledFragment.Builder("NGPLeaderboard_Entry", CollectionsKt.listOf("NGPLeaderboard_Entry"));
        ENTRY_SELECTIONS = CollectionsKt.listOf(new CompiledSelection[] { build, builder.selections(com.netflix.nfgsdk.internal.graphql.data.fragment.b.values.JSONException()).build() });
        // name is non-null. currentPlayerEntry has no _notNull wrapper, so it may be null, and
        // then none of its entry fields are present.
        LEADERBOARD_FIELDS = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("name", CompiledGraphQL._notNull(Logger.ParseError.NoConnectionError())).build(), new CompiledField.Builder("currentPlayerEntry", getErrorReporter.NoConnectionError.ParseError()).selections(ENTRY_SELECTIONS).build() });
        LEADERBOARD_SELECTIONS = CollectionsKt.listOf(new CompiledSelection[] { new CompiledField.Builder("__typename", CompiledGraphQL._notNull(canSendEvent.NetworkError.JSONException())).build(), new CompiledFragment.Builder("NGPLeaderboard", CollectionsKt.listOf("NGPLeaderboard")).selections(LEADERBOARD_FIELDS).build() });
        // The field itself is nullable, so an operation using this tree can get a null leaderboard
        // back and must handle it.
        LEADERBOARD_QUERY_FIELD = CollectionsKt.listOf(new CompiledField.Builder("ngpLeaderboard", getLoggingSchema.JSONException.NoConnectionError()).arguments(CollectionsKt.listOf(new CompiledArgument("leaderboardName", new CompiledVariable("leaderboardName"), false, 4, null))).selections(LEADERBOARD_SELECTIONS).build());
    }
    
    private LeaderboardSelections() {
    }
    
    @NotNull
    public static List<CompiledSelection> selections() {
        return LeaderboardSelections.LEADERBOARD_QUERY_FIELD;
    }
}

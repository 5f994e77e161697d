/*
 * Builds, once at class load, the fixed Apollo selection tree for the field
 * ngpLeaderboard_previousOccurrence and hands it out through selections(). The tree nests
 * bottom-up. The connection fragment sits under moreEntries. moreEntries and name sit under an
 * NGPLeaderboard fragment, and that fragment sits under the root field, which takes a
 * leaderboardName variable. All lists are static and shared by every caller, and no code here
 * changes them after the static initializer.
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
import com.netflix.nfgsdk.internal.graphql.data.d.Logger;
import com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent;
import com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSchema;
import com.netflix.nfgsdk.internal.graphql.data.d.setImp;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class LeaderboardEntriesSelections {
    @NotNull
    public static final LeaderboardEntriesSelections INSTANCE = new LeaderboardEntriesSelections();
    @NotNull
    private static final List<CompiledSelection> ENTRIES_CONNECTION_SELECTIONS;
    @NotNull
    private static final List<CompiledSelection> ENTRIES_FIELDS;
    @NotNull
    private static final List<CompiledSelection> LEADERBOARD_SELECTIONS;
    @NotNull
    private static final List<CompiledSelection> PREVIOUS_OCCURRENCE_SELECTIONS;
    
    static {
        // __typename is requested beside the fragment so the runtime can tell whether the returned
        // object's concrete type meets the NGPLeaderboard_EntriesConnection condition.
        final CompiledField build = new CompiledField.Builder("__typename", new CompiledNotNullType(canSendEvent.NetworkError.JSONException())).build();
        final CompiledFragment.Builder builder = new CompiledFragment.Builder("NGPLeaderboard_EntriesConnection", CollectionsKt.listOf("NGPLeaderboard_EntriesConnection"));
        // The fragment's own fields are not listed here; they are taken from another class's
        // selection list.
        ENTRIES_CONNECTION_SELECTIONS = CollectionsKt.listOf(new CompiledSelection[] { build, builder.selections(com.netflix.nfgsdk.internal.graphql.data.fragment.b.valueOf.NoConnectionError()).build() });
        // moreEntries forwards the before and last operation variables as arguments, none flagged
        // as key arguments. Its shape is the connection list built just above, so that list must
        // be assigned first.
        ENTRIES_FIELDS = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("name", new CompiledNotNullType(Logger.ParseError.NoConnectionError())).build(), new CompiledField.Builder("moreEntries", setImp.ParseError.ParseError()).arguments(CollectionsKt.listOf(new CompiledArgument[] { new CompiledArgument("before", new CompiledVariable("before"), false), new CompiledArgument("last", new CompiledVariable("last"), false) })).selections(ENTRIES_CONNECTION_SELECTIONS).build() });
        LEADERBOARD_SELECTIONS = CollectionsKt.listOf(new CompiledSelection[] { new CompiledField.Builder("__typename", new CompiledNotNullType(canSendEvent.NetworkError.JSONException())).build(), new CompiledFragment.Builder("NGPLeaderboard", CollectionsKt.listOf("NGPLeaderboard")).selections(ENTRIES_FIELDS).build() });
        // The root field reads leaderboardName from the operation's variables. Each list is
        // embedded in the one assigned after it, so these assignments must keep this
        // innermost-first order.
        PREVIOUS_OCCURRENCE_SELECTIONS = CollectionsKt.listOf(new CompiledField.Builder("ngpLeaderboard_previousOccurrence", getLoggingSchema.JSONException.NoConnectionError()).arguments(CollectionsKt.listOf(new CompiledArgument("leaderboardName", new CompiledVariable("leaderboardName"), false))).selections(LEADERBOARD_SELECTIONS).build());
    }
    
    /**
     * Only INSTANCE is created; every piece of data lives in static fields.
     */
    private LeaderboardEntriesSelections() {
    }
    
    @NotNull
    public static List<CompiledSelection> selections() {
        // Returns the same list object on every call, so a change made through it would be seen by
        // all callers.
        return LeaderboardEntriesSelections.PREVIOUS_OCCURRENCE_SELECTIONS;
    }
}

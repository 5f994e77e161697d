/*
 * Holds the fixed selection tree for the ngpProgress_slots field, built once when the class loads
 * and returned by selections(). Each slot entry yields a slotClientId and a currentSnapshot, and
 * each snapshot yields only its id.
 */
package com.netflix.nfgsdk.internal.graphql.data.a;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.netflix.nfgsdk.internal.graphql.data.d.InputKind;
import com.netflix.nfgsdk.internal.graphql.data.d.Logger;
import com.netflix.nfgsdk.internal.graphql.data.d.trackingInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ProgressSlotsSelections {
    @NotNull
    public static final ProgressSlotsSelections INSTANCE = new ProgressSlotsSelections();
    @NotNull
    private static final List<CompiledSelection> ID_SELECTIONS;
    @NotNull
    private static final List<CompiledSelection> SNAPSHOT_SELECTIONS;
    @NotNull
    private static final List<CompiledSelection> SLOTS_SELECTIONS;
    
    static {
        // Innermost list first: the currentSnapshot field below embeds it, so it must already be
        // assigned.
        ID_SELECTIONS = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(Logger.ParseError.NoConnectionError())).build());
        // Both fields are wrapped in CompiledNotNullType, so every slot is declared to carry a
        // client id and a current snapshot.
        SNAPSHOT_SELECTIONS = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("slotClientId", new CompiledNotNullType(Logger.ParseError.NoConnectionError())).build(), new CompiledField.Builder("currentSnapshot", new CompiledNotNullType(trackingInfo.NoConnectionError.AuthFailureError())).selections(ID_SELECTIONS).build() });
        // The type is built inside out: non-null element, inside a list, inside non-null. That
        // gives a required list with no null entries, and each entry is read with the snapshot
        // selections.
        SLOTS_SELECTIONS = CollectionsKt.listOf(new CompiledField.Builder("ngpProgress_slots", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(InputKind.ParseError.ParseError())))).selections(SNAPSHOT_SELECTIONS).build());
    }
    
    private ProgressSlotsSelections() {
    }
    
    @NotNull
    public static List<CompiledSelection> selections() {
        // Hands back the shared static list itself, the same instance on each call.
        return ProgressSlotsSelections.SLOTS_SELECTIONS;
    }
}

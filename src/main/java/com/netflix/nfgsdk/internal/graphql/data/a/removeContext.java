/*
 * Describes, as Apollo compiled selections, the ngpProgress_deleteSlot mutation and its result,
 * which can be one of three types told apart by __typename. A conflict error carries the current
 * snapshot, resolved through the NGPProgress_Snapshot fragment, whose fields come from
 * EventSender.JSONException(). A success carries the slot id and the last snapshot id, and a
 * validation error carries a description. The static initializer builds the lists leaf first, and
 * AuthFailureError() returns the root.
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
import com.netflix.nfgsdk.internal.graphql.data.d.AppView;
import com.netflix.nfgsdk.internal.graphql.data.d.Logger;
import com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent;
import com.netflix.nfgsdk.internal.graphql.data.d.trackingInfo;
import com.netflix.nfgsdk.internal.graphql.data.fragment.b.EventSender;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

// Compiled selection sets for the ngpProgress_deleteSlot mutation.
public final class removeContext {

    @NotNull
    public static final removeContext JSONException = new removeContext();

    @NotNull
    private static final List<CompiledSelection> snapshotSelections;

    @NotNull
    private static final List<CompiledSelection> currentSnapshotSelections;

    @NotNull
    private static final List<CompiledSelection> deleteSuccessSelections;

    @NotNull
    private static final List<CompiledSelection> validationErrorSelections;

    @NotNull
    private static final List<CompiledSelection> resultSelections;

    @NotNull
    private static final List<CompiledSelection> rootSelections;

    static {
        // __typename is selected next to the fragment so the runtime can check whether the
        // snapshot object matches NGPProgress_Snapshot before it applies the fragment's fields.
        snapshotSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(canSendEvent.NetworkError.JSONException())).build(), new CompiledFragment.Builder("NGPProgress_Snapshot", CollectionsKt.listOf("NGPProgress_Snapshot")).selections(EventSender.JSONException()).build());
        currentSnapshotSelections = CollectionsKt.listOf(new CompiledField.Builder("currentSnapshot", trackingInfo.NoConnectionError.AuthFailureError()).selections(snapshotSelections).build());
        // Both ids are non-null and share the same type object from Logger.ParseError.
        deleteSuccessSelections = CollectionsKt.listOf(new CompiledField.Builder("slotClientId", new CompiledNotNullType(Logger.ParseError.NoConnectionError())).build(), new CompiledField.Builder("lastSnapshotId", new CompiledNotNullType(Logger.ParseError.NoConnectionError())).build());
        validationErrorSelections = CollectionsKt.listOf(new CompiledField.Builder("description", canSendEvent.NetworkError.JSONException()).build());
        // Each fragment names one type condition and lists that same single name as its possible
        // types. A result whose __typename is NGPProgress_DeleteSlotSuccess therefore gets only
        // slotClientId and lastSnapshotId. A typename that matches none of the three gets only
        // __typename.
        resultSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(canSendEvent.NetworkError.JSONException())).build(), new CompiledFragment.Builder("NGPProgress_SlotConflictError", CollectionsKt.listOf("NGPProgress_SlotConflictError")).selections(currentSnapshotSelections).build(), new CompiledFragment.Builder("NGPProgress_DeleteSlotSuccess", CollectionsKt.listOf("NGPProgress_DeleteSlotSuccess")).selections(deleteSuccessSelections).build(), new CompiledFragment.Builder("NGPProgress_ValidationError", CollectionsKt.listOf("NGPProgress_ValidationError")).selections(validationErrorSelections).build());
        // The data argument maps slotClientId to the slotName variable and currentSnapshotId to
        // the snapShotId variable. The operation's variables must therefore use those names, with
        // the capital S, and not the field keys. The false flag marks the argument as not part of
        // a cache key.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("ngpProgress_deleteSlot", AppView.JSONException.AuthFailureError()).arguments(CollectionsKt.listOf(new CompiledArgument("data", MapsKt.mapOf(TuplesKt.to("slotClientId", new CompiledVariable("slotName")), TuplesKt.to("currentSnapshotId", new CompiledVariable("snapShotId"))), false))).selections(resultSelections).build());
    }

    private removeContext() {
    }

    @NotNull
    public static List<CompiledSelection> AuthFailureError() {
        // Returns the same root list on every call.
        return rootSelections;
    }
}

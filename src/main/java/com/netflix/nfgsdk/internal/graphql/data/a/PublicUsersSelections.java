/*
 * Builds a fixed, read-only GraphQL selection tree for the ngpPublicUsers root field, using
 * Apollo's compiled-selection builders. The field takes a userIds variable and returns a list
 * whose elements are each resolved by __typename into one of three inline fragments. NGPPublicUser
 * reads id and a public identity, which carries a handle with fullHandle.
 * NGPPublicUserNotFoundError and NGPPublicUserLookupError each read userId and a localized
 * description value. The static initializer builds leaves first and nests them upward.
 * getSelections returns the finished list, built once when the class loads.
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
import com.netflix.nfgsdk.internal.graphql.data.d.DeepLinkSharedContext;
import com.netflix.nfgsdk.internal.graphql.data.d.Event;
import com.netflix.nfgsdk.internal.graphql.data.d.GameSdkVersion;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Compiled selection set of the ngpPublicUsers query.
 */
public final class PublicUsersSelections {
    @NotNull
    public static final PublicUsersSelections INSTANCE = new PublicUsersSelections();
    /**
     * fullHandle is not wrapped in CompiledNotNullType, so it is declared nullable.
     */
    @NotNull
    private static final List<CompiledSelection> fullHandleSelections;
    @NotNull
    private static final List<CompiledSelection> handleSelections;
    @NotNull
    private static final List<CompiledSelection> publicUserSelections;
    @NotNull
    private static final List<CompiledSelection> valueSelections;
    @NotNull
    private static final List<CompiledSelection> notFoundSelections;
    @NotNull
    private static final List<CompiledSelection> localizedValueSelections;
    @NotNull
    private static final List<CompiledSelection> lookupErrorSelections;
    @NotNull
    private static final List<CompiledSelection> userSelections;
    @NotNull
    private static final List<CompiledSelection> rootSelections;

    static {
        // Assigned inside the fullHandle field and reused for every later __typename and value
        // field, so they share one type object.
        com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.AuthFailureError stringType;
        fullHandleSelections = CollectionsKt.listOf(new CompiledField.Builder("fullHandle",
                (stringType = com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.NetworkError).JSONException()).build());
        // The handle's own __typename is selected here alongside the handle field.
        handleSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("__typename",
                new CompiledNotNullType(stringType.JSONException())).build(),
                new CompiledField.Builder("handle", Event.NoConnectionError.NetworkError()).selections(fullHandleSelections)
                .build()});
        // Captured while building publicUserSelections and reused for the userId fields of both
        // error branches.
        com.netflix.nfgsdk.internal.graphql.data.d.Logger.ParseError idType;
        // publicIdentity is not wrapped in CompiledNotNullType, so a user is allowed to arrive
        // without one.
        publicUserSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id",
                new CompiledNotNullType((idType = com.netflix.nfgsdk.internal.graphql.data.d.Logger.ParseError)
                .NoConnectionError())).build(),
                new CompiledField.Builder("publicIdentity", GameSdkVersion.NetworkError.JSONException())
                .selections(handleSelections).build()});
        valueSelections = CollectionsKt.listOf(new CompiledField.Builder("value", stringType.JSONException()).build());
        // Captured in notFoundSelections and reused by lookupErrorSelections, so both
        // localizedDescription fields share one type object.
        com.netflix.nfgsdk.internal.graphql.data.d.addContext.ParseError localizedStringType;
        // Not-found branch: __typename, a required userId and an optional localizedDescription,
        // each with their own value selection.
        notFoundSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("__typename",
                new CompiledNotNullType(stringType.JSONException())).build(),
                new CompiledField.Builder("userId", new CompiledNotNullType(idType.NoConnectionError())).build(),
                new CompiledField.Builder("localizedDescription",
                (localizedStringType = com.netflix.nfgsdk.internal.graphql.data.d.addContext.AuthFailureError).NetworkError())
                .selections(valueSelections).build()});
        // Lists the same single value field as valueSelections, but as a separate list that is
        // nested only under the lookup-error branch.
        localizedValueSelections = CollectionsKt.listOf(new CompiledField.Builder("value", stringType.JSONException()).build());
        // Lookup-error branch with the same field names as the not-found branch; the two are told
        // apart only by the __typename type condition in userSelections.
        lookupErrorSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("__typename",
                new CompiledNotNullType(stringType.JSONException())).build(),
                new CompiledField.Builder("userId", new CompiledNotNullType(idType.NoConnectionError())).build(),
                new CompiledField.Builder("localizedDescription", localizedStringType.NetworkError())
                .selections(localizedValueSelections).build()});
        // Per-element dispatch: each list element's __typename picks which of the three fragments
        // applies. For example, an element typed NGPPublicUserNotFoundError yields only userId and
        // localizedDescription.
        userSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename",
                new CompiledNotNullType(stringType.JSONException())).build(),
                new CompiledFragment.Builder("NGPPublicUser", CollectionsKt.listOf("NGPPublicUser"))
                .selections(publicUserSelections).build(),
                new CompiledFragment.Builder("NGPPublicUserNotFoundError",
                CollectionsKt.listOf("NGPPublicUserNotFoundError")).selections(notFoundSelections).build(),
                new CompiledFragment.Builder("NGPPublicUserLookupError",
                CollectionsKt.listOf("NGPPublicUserLookupError")).selections(lookupErrorSelections).build()});
        // The result is declared as a nullable list whose elements are each non-null, and it is
        // filtered by the userIds variable.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("ngpPublicUsers",
                new CompiledListType(new CompiledNotNullType(DeepLinkSharedContext.NetworkError.JSONException())))
                .arguments(CollectionsKt.listOf(new CompiledArgument("userIds", new CompiledVariable("userIds"), false))).selections(userSelections).build());
    }
    
    private PublicUsersSelections() {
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

/*
 * Builds a fixed, read-only GraphQL selection tree for the ngpProfileSwitch root field, using
 * Apollo's compiled-selection builders. The field's result is resolved by __typename into one of
 * two inline fragments. NGPProfileSwitchSuccess reads an access token, the profile's id and
 * loggingId, and an optional authenticated user id. NGPProfileSwitchFailure reads a reason and an
 * optional localized string. The static initializer builds the leaf lists first and nests them
 * upward, and the root field binds three operation variables. getSelections returns the finished
 * list, built once when the class loads.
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
import com.netflix.nfgsdk.internal.graphql.data.d.ContextType;
import com.netflix.nfgsdk.internal.graphql.data.d.getId;
import com.netflix.nfgsdk.internal.graphql.data.d.getSchemaVersion;
import com.netflix.nfgsdk.internal.graphql.data.d.isDisabled;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Compiled selection set of the ngpProfileSwitch mutation.
 */
public final class ProfileSwitchSelections {
    @NotNull
    public static final ProfileSwitchSelections INSTANCE = new ProfileSwitchSelections();
    /**
     * Holds only token, nested under accessToken in the success branch.
     */
    @NotNull
    private static final List<CompiledSelection> tokenSelections;
    @NotNull
    private static final List<CompiledSelection> profileSelections;
    @NotNull
    private static final List<CompiledSelection> userSelections;
    @NotNull
    private static final List<CompiledSelection> sessionSelections;
    @NotNull
    private static final List<CompiledSelection> valueSelections;
    @NotNull
    private static final List<CompiledSelection> failureSelections;
    @NotNull
    private static final List<CompiledSelection> resultSelections;
    @NotNull
    private static final List<CompiledSelection> rootSelections;

    static {
        // Captured by the assignment inside the token field and reused for loggingId, value and
        // __typename below, so those fields share one type object.
        com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.AuthFailureError stringType;
        tokenSelections = CollectionsKt.listOf(new CompiledField.Builder("token",
                new CompiledNotNullType((stringType = com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.NetworkError)
                .JSONException())).build());
        // Captured while building profileSelections and reused for the authenticated user's id, so
        // both id fields share one type object.
        com.netflix.nfgsdk.internal.graphql.data.d.Logger.ParseError idType;
        profileSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id",
                new CompiledNotNullType((idType = com.netflix.nfgsdk.internal.graphql.data.d.Logger.ParseError)
                .NoConnectionError())).build(),
                new CompiledField.Builder("loggingId", new CompiledNotNullType(stringType.JSONException())).build()});
        userSelections = CollectionsKt.listOf(new CompiledField.Builder("id",
                new CompiledNotNullType(idType.NoConnectionError())).build());
        // Success branch: accessToken and ngpProfile are wrapped in CompiledNotNullType, while
        // ngpAuthenticatedUser is not, so the user object is declared nullable.
        sessionSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("accessToken",
                new CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.dumpExlusiveSessions.JSONException.JSONException()))
                .selections(tokenSelections).build(),
                new CompiledField.Builder("ngpProfile",
                new CompiledNotNullType(getSchemaVersion.AuthFailureError.ParseError())).selections(profileSelections)
                .build(),
                new CompiledField.Builder("ngpAuthenticatedUser", isDisabled.ParseError.ParseError())
                .selections(userSelections).build()});
        // value is not wrapped in CompiledNotNullType, so the localized string's value is declared
        // nullable.
        valueSelections = CollectionsKt.listOf(new CompiledField.Builder("value", stringType.JSONException())
                .build());
        // Failure branch: reason is required, while localizedString, and the value inside it, may
        // be absent.
        failureSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("reason",
                new CompiledNotNullType(getId.AuthFailureError.JSONException())).build(),
                new CompiledField.Builder("localizedString",
                com.netflix.nfgsdk.internal.graphql.data.d.addContext.AuthFailureError.NetworkError())
                .selections(valueSelections).build()});
        // Lists __typename ahead of both fragments so a response can be routed to either the
        // success or the failure fields. For example, a response typed NGPProfileSwitchFailure
        // reads only reason and localizedString.
        resultSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename",
                new CompiledNotNullType(stringType.JSONException())).build(),
                new CompiledFragment.Builder("NGPProfileSwitchSuccess", CollectionsKt.listOf("NGPProfileSwitchSuccess"))
                .selections(sessionSelections).build(),
                new CompiledFragment.Builder("NGPProfileSwitchFailure", CollectionsKt.listOf("NGPProfileSwitchFailure"))
                .selections(failureSelections).build()});
        // Three arguments map to operation variables; targetProfileGuid is bound to the variable
        // profileGuid, so the operation must supply profileGuid, gameplaySessionId and
        // profileAccessPin.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("ngpProfileSwitch",
                ContextType.NoConnectionError.NetworkError())
                .arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument("gameplaySessionId",
                new CompiledVariable("gameplaySessionId"), false),
                new CompiledArgument("profileAccessPin", new CompiledVariable("profileAccessPin"), false),
                new CompiledArgument("targetProfileGuid", new CompiledVariable("profileGuid"), false)}))
                .selections(resultSelections).build());
    }
    
    private ProfileSwitchSelections() {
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

/*
 * Describes, as Apollo compiled selections, the revokePushConsent mutation: a non-null
 * revokePushConsent field whose infos list selects a success field. It has the same shape as the
 * register call in logEvent but uses its own root type object. The static initializer assigns
 * successSelections, then infosSelections, then the root, and each step needs the list assigned
 * before it.
 */
package com.netflix.nfgsdk.internal.graphql.data.a;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState;
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger;
import com.netflix.nfgsdk.internal.graphql.data.d.getNumberOfEvents;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

// Compiled selection sets for the revokePushConsent mutation.
public final class removeIfExclusiveContext {

    @NotNull
    public static final removeIfExclusiveContext ParseError = new removeIfExclusiveContext();

    @NotNull
    private static final List<CompiledSelection> successSelections;

    @NotNull
    private static final List<CompiledSelection> infosSelections;

    @NotNull
    private static final List<CompiledSelection> rootSelections;

    static {
        successSelections = CollectionsKt.listOf(new CompiledField.Builder("success", ExtLogger.NoConnectionError.NetworkError()).build());
        infosSelections = CollectionsKt.listOf(new CompiledField.Builder("infos", new CompiledListType(EngagementState.ParseError.AuthFailureError())).selections(successSelections).build());
        // The revoke argument sends token from the pushDeviceToken variable and the fixed osType
        // ANDROID. Unlike the register call, it sends no app version, so pushDeviceToken is the
        // only variable the operation needs.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("revokePushConsent", new CompiledNotNullType(getNumberOfEvents.AuthFailureError.ParseError())).arguments(CollectionsKt.listOf(new CompiledArgument("revoke", MapsKt.mapOf(TuplesKt.to("token", new CompiledVariable("pushDeviceToken")), TuplesKt.to("osType", "ANDROID")), false))).selections(infosSelections).build());
    }

    private removeIfExclusiveContext() {
    }

    @NotNull
    public static List<CompiledSelection> JSONException() {
        // Returns the same root list on every call.
        return rootSelections;
    }
}

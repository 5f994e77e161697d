/*
 * Describes, as Apollo compiled selections, what the registerPushConsent mutation asks for: a
 * non-null registerPushConsent field taking a register argument, whose infos list selects a
 * success field. The static initializer builds the lists from the leaf outward, because each
 * parent field takes its child list through selections(), and AuthFailureError() hands back the
 * root.
 */
package com.netflix.nfgsdk.internal.graphql.data.a;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.netflix.nfgsdk.internal.graphql.data.d.CompactConsolidatedLoggingEnvelope;
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState;
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

// Compiled selection sets for the registerPushConsent mutation.
public final class logEvent {

    @NotNull
    public static final logEvent AuthFailureError = new logEvent();

    @NotNull
    private static final List<CompiledSelection> successSelections;

    @NotNull
    private static final List<CompiledSelection> infosSelections;

    @NotNull
    private static final List<CompiledSelection> registerPushConsentSelections;

    static {
        // The leaf list has to be assigned first, because Java rejects reading a blank static
        // final before it is assigned.
        successSelections = CollectionsKt.listOf(new CompiledField.Builder("success", ExtLogger.NoConnectionError.NetworkError()).build());
        infosSelections = CollectionsKt.listOf(new CompiledField.Builder("infos", new CompiledListType(EngagementState.ParseError.AuthFailureError())).selections(successSelections).build());
        // The register argument nests a pushDeviceInfo map. deviceToken reads the pushDeviceToken
        // variable, osType is always the literal ANDROID, and both appVersion and uiVersion read
        // the one appVersion variable, so the operation declares only pushDeviceToken and
        // appVersion.
        registerPushConsentSelections = CollectionsKt.listOf(new CompiledField.Builder("registerPushConsent", new CompiledNotNullType(CompactConsolidatedLoggingEnvelope.AuthFailureError.ParseError())).arguments(CollectionsKt.listOf(new CompiledArgument("register", MapsKt.mapOf(TuplesKt.to("pushDeviceInfo", MapsKt.mapOf(TuplesKt.to("deviceToken", new CompiledVariable("pushDeviceToken")), TuplesKt.to("osType", "ANDROID"), TuplesKt.to("appVersion", new CompiledVariable("appVersion")), TuplesKt.to("uiVersion", new CompiledVariable("appVersion"))))), false))).selections(infosSelections).build());
    }

    private logEvent() {
    }

    @NotNull
    public static List<CompiledSelection> AuthFailureError() {
        // Returns the same root list on every call.
        return registerPushConsentSelections;
    }
}

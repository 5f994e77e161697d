/*
 * Builds, once at class load, the compiled selection tree for the ngpSSOLogin field and returns
 * its root from selections(). The field takes an ssoToken variable. Its result picks one of two
 * branches by concrete type. NGPSSOLoginSuccess yields an account through the Account fragment,
 * and NGPSSOLoginFailure yields a cause plus an optional localized message read for a locale
 * variable. The static block builds the lists from the inside out, because each outer field embeds
 * the list assigned before it.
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
import com.netflix.nfgsdk.internal.graphql.data.d.DeepLinkInput;
import com.netflix.nfgsdk.internal.graphql.data.d.MobileConnection;
import com.netflix.nfgsdk.internal.graphql.data.d.addContext;
import com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class SsoLoginSelections {
    @NotNull
    public static final SsoLoginSelections INSTANCE = new SsoLoginSelections();
    @NotNull
    private static final List<CompiledSelection> ACCOUNT_SELECTIONS;
    @NotNull
    private static final List<CompiledSelection> ACCOUNT_FIELDS;
    @NotNull
    private static final List<CompiledSelection> LOCALIZED_STRING_FIELDS;
    @NotNull
    private static final List<CompiledSelection> FAILURE_FIELDS;
    @NotNull
    private static final List<CompiledSelection> LOGIN_RESULT_SELECTIONS;
    @NotNull
    private static final List<CompiledSelection> NGP_SSO_LOGIN_SELECTIONS;
    
    static {
        // __typename for the Account fragment's type condition. An identical field is built again
        // separately for the login result below.
        final CompiledField build = new CompiledField.Builder("__typename", new CompiledNotNullType(canSendEvent.NetworkError.JSONException())).build();
        final CompiledFragment.Builder builder = new CompiledFragment.Builder("Account", CollectionsKt.listOf("Account"));
        // The Account fragment's fields come from another class's selection list rather than being
        // listed here.
        ACCOUNT_SELECTIONS = CollectionsKt.listOf(new CompiledSelection[] { build, builder.selections(com.netflix.nfgsdk.internal.graphql.data.fragment.b.AuthFailureError.ParseError()).build() });
        // account is wrapped in CompiledNotNullType, so a success result is declared to always
        // carry it.
        ACCOUNT_FIELDS = CollectionsKt.listOf(new CompiledField.Builder("account", new CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.NoConnectionError.JSONException.ParseError())).selections(ACCOUNT_SELECTIONS).build());
        // value takes the locale operation variable as its argument, and its type is not wrapped
        // in CompiledNotNullType, so it may come back null.
        LOCALIZED_STRING_FIELDS = CollectionsKt.listOf(new CompiledField.Builder("value", canSendEvent.NetworkError.JSONException()).arguments(CollectionsKt.listOf(new CompiledArgument("locale", new CompiledVariable("locale"), false))).build());
        // cause is declared required while localizedString is not, so a failure must name a cause
        // but may have no message object.
        FAILURE_FIELDS = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("cause", new CompiledNotNullType(DeepLinkInput.JSONException.ParseError())).build(), new CompiledField.Builder("localizedString", addContext.AuthFailureError.NetworkError()).selections(LOCALIZED_STRING_FIELDS).build() });
        // The runtime reads __typename and applies only the fragment whose type condition matches.
        // For example, a response typed NGPSSOLoginFailure fills cause and localizedString and
        // never reads account.
        LOGIN_RESULT_SELECTIONS = CollectionsKt.listOf(new CompiledSelection[] { new CompiledField.Builder("__typename", new CompiledNotNullType(canSendEvent.NetworkError.JSONException())).build(), new CompiledFragment.Builder("NGPSSOLoginSuccess", CollectionsKt.listOf("NGPSSOLoginSuccess")).selections(ACCOUNT_FIELDS).build(), new CompiledFragment.Builder("NGPSSOLoginFailure", CollectionsKt.listOf("NGPSSOLoginFailure")).selections(FAILURE_FIELDS).build() });
        // The root field passes ssoToken from the operation's variables. Its own type is not
        // wrapped in CompiledNotNullType, so the whole login result may be null.
        NGP_SSO_LOGIN_SELECTIONS = CollectionsKt.listOf(new CompiledField.Builder("ngpSSOLogin", MobileConnection.ParseError.NetworkError()).arguments(CollectionsKt.listOf(new CompiledArgument("ssoToken", new CompiledVariable("ssoToken"), false))).selections(LOGIN_RESULT_SELECTIONS).build());
    }
    
    private SsoLoginSelections() {
    }
    
    @NotNull
    public static List<CompiledSelection> selections() {
        // Returns the root list built in the static block, the same object on every call.
        return SsoLoginSelections.NGP_SSO_LOGIN_SELECTIONS;
    }
}

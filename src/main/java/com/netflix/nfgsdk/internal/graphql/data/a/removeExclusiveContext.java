/*
 * Describes, as Apollo compiled selections, the ngpLogin mutation. It takes credentials and
 * recaptchaResult variables and returns either LoginSuccess, which holds a non-null account
 * resolved through the Account fragment, or LoginFailure, which holds a non-null cause. The two
 * outcomes are told apart by __typename, which is selected at the result level and again inside
 * the account and failure branches. The static initializer builds the lists from the innermost
 * account fields outward, and NetworkError() returns the root.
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
import com.netflix.nfgsdk.internal.graphql.data.d.NoConnectionError;
import com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent;
import com.netflix.nfgsdk.internal.graphql.data.d.init;
import com.netflix.nfgsdk.internal.graphql.data.fragment.b.AuthFailureError;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

// Compiled selection sets for the ngpLogin mutation.
public final class removeExclusiveContext {

    @NotNull
    public static final removeExclusiveContext AuthFailureError_3 = new removeExclusiveContext();

    @NotNull
    private static final List<CompiledSelection> accountFragmentSelections;

    @NotNull
    private static final List<CompiledSelection> accountFieldSelections;

    @NotNull
    private static final List<CompiledSelection> loginFailureSelections;

    @NotNull
    private static final List<CompiledSelection> loginResultSelections;

    @NotNull
    private static final List<CompiledSelection> rootSelections;

    static {
        // AuthFailureError here is the imported fragment.b class, which supplies the Account
        // fragment's field list, and not any class of that name in the d package.
        accountFragmentSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(canSendEvent.NetworkError.JSONException())).build(), new CompiledFragment.Builder("Account", CollectionsKt.listOf("Account")).selections(AuthFailureError.ParseError()).build());
        accountFieldSelections = CollectionsKt.listOf(new CompiledField.Builder("account", new CompiledNotNullType(NoConnectionError.JSONException.ParseError())).selections(accountFragmentSelections).build());
        // The type of cause is written fully qualified because the simple name
        // removeExclusiveContext would resolve to this class.
        loginFailureSelections = CollectionsKt.listOf(new CompiledField.Builder("cause", new CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.removeExclusiveContext.JSONException.JSONException())).build(), new CompiledField.Builder("__typename", new CompiledNotNullType(canSendEvent.NetworkError.JSONException())).build());
        // A LoginSuccess result gets only the account field, and a LoginFailure result gets cause
        // plus __typename.
        loginResultSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(canSendEvent.NetworkError.JSONException())).build(), new CompiledFragment.Builder("LoginSuccess", CollectionsKt.listOf("LoginSuccess")).selections(accountFieldSelections).build(), new CompiledFragment.Builder("LoginFailure", CollectionsKt.listOf("LoginFailure")).selections(loginFailureSelections).build());
        // Both arguments pass through a variable of the same name, handed to listOf as an array,
        // and the false flag keeps either one out of a cache key.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("ngpLogin", init.AuthFailureError.NetworkError()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument("credentials", new CompiledVariable("credentials"), false), new CompiledArgument("recaptchaResult", new CompiledVariable("recaptchaResult"), false)})).selections(loginResultSelections).build());
    }

    private removeExclusiveContext() {
    }

    @NotNull
    public static List<CompiledSelection> NetworkError() {
        // Returns the same root list on every call.
        return rootSelections;
    }
}

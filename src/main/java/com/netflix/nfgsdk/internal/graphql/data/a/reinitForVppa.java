/*
 * Describes, as Apollo compiled selections, a query with two root fields that take no arguments:
 * ngpLoginConfiguration and countries. The login configuration selects a flow key plus nested
 * recaptcha, user login id, password and customer support objects. Each country selects a phone
 * code prefix, a code and a name object that holds a value. The static initializer builds each
 * leaf list before the list that embeds it, because a parent field receives its children through
 * selections(). ParseError() returns the root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.a;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError;
import com.netflix.nfgsdk.internal.graphql.data.d.JSONException;
import com.netflix.nfgsdk.internal.graphql.data.d.ParseError;
import com.netflix.nfgsdk.internal.graphql.data.d.addContext;
import com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent;
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded;
import com.netflix.nfgsdk.internal.graphql.data.d.valueOf;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

// Compiled selection sets for the login configuration and countries query.
public final class reinitForVppa {

    @NotNull
    public static final reinitForVppa JSONException_3 = new reinitForVppa();

    @NotNull
    private static final List<CompiledSelection> recaptchaConfigSelections;

    @NotNull
    private static final List<CompiledSelection> userLoginIdSelections;

    @NotNull
    private static final List<CompiledSelection> passwordSelections;

    @NotNull
    private static final List<CompiledSelection> customerSupportSelections;

    @NotNull
    private static final List<CompiledSelection> loginConfigSelections;

    @NotNull
    private static final List<CompiledSelection> valueSelections;

    @NotNull
    private static final List<CompiledSelection> countrySelections;

    @NotNull
    private static final List<CompiledSelection> rootSelections;

    static {
        // siteKey and timeoutMs are wrapped in CompiledNotNullType, so whenever
        // recaptchaConfiguration is present the response must carry both of them. The length
        // limits below are not wrapped this way and may come back null.
        recaptchaConfigSelections = CollectionsKt.listOf(new CompiledField.Builder("siteKey", new CompiledNotNullType(canSendEvent.NetworkError.JSONException())).build(), new CompiledField.Builder("timeoutMs", new CompiledNotNullType(eventAdded.ParseError.AuthFailureError())).build());
        // userLoginId and password select the same three fields, minLength, maxLength and
        // validationPattern, but each is built as a separate list. None of these fields is wrapped
        // in CompiledNotNullType, so each may be null.
        userLoginIdSelections = CollectionsKt.listOf(new CompiledField.Builder("minLength", eventAdded.ParseError.AuthFailureError()).build(), new CompiledField.Builder("maxLength", eventAdded.ParseError.AuthFailureError()).build(), new CompiledField.Builder("validationPattern", canSendEvent.NetworkError.JSONException()).build());
        passwordSelections = CollectionsKt.listOf(new CompiledField.Builder("minLength", eventAdded.ParseError.AuthFailureError()).build(), new CompiledField.Builder("maxLength", eventAdded.ParseError.AuthFailureError()).build(), new CompiledField.Builder("validationPattern", canSendEvent.NetworkError.JSONException()).build());
        customerSupportSelections = CollectionsKt.listOf(new CompiledField.Builder("phoneNumber", canSendEvent.NetworkError.JSONException()).build());
        // flowKey is the only non-null field at this level. The four nested objects each take one
        // of the lists built just above, so those lists must already be assigned here.
        loginConfigSelections = CollectionsKt.listOf(new CompiledField.Builder("flowKey", new CompiledNotNullType(canSendEvent.NetworkError.JSONException())).build(), new CompiledField.Builder("recaptchaConfiguration", JSONException.NetworkError.ParseError()).selections(recaptchaConfigSelections).build(), new CompiledField.Builder("userLoginId", AuthFailureError.ParseError.ParseError()).selections(userLoginIdSelections).build(), new CompiledField.Builder("password", AuthFailureError.ParseError.ParseError()).selections(passwordSelections).build(), new CompiledField.Builder("customerSupport", valueOf.JSONException.JSONException()).selections(customerSupportSelections).build());
        valueSelections = CollectionsKt.listOf(new CompiledField.Builder("value", canSendEvent.NetworkError.JSONException()).build());
        // code is the only non-null field of a country. name is an object whose text sits under
        // its own value field.
        countrySelections = CollectionsKt.listOf(new CompiledField.Builder("phoneCodePrefix", canSendEvent.NetworkError.JSONException()).build(), new CompiledField.Builder("code", new CompiledNotNullType(canSendEvent.NetworkError.JSONException())).build(), new CompiledField.Builder("name", addContext.AuthFailureError.NetworkError()).selections(valueSelections).build());
        // countries wraps a non-null element type in a list that is itself not non-null, so the
        // whole list may be null but not its entries. The element type is written fully qualified
        // through the Request class.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("ngpLoginConfiguration", ParseError.ParseError_3.JSONException()).selections(loginConfigSelections).build(), new CompiledField.Builder("countries", new CompiledListType(new CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.Request.ResourceLocationType.JSONException.AuthFailureError()))).selections(countrySelections).build());
    }

    private reinitForVppa() {
    }

    @NotNull
    public static List<CompiledSelection> ParseError() {
        // Returns the same root list on every call.
        return rootSelections;
    }
}

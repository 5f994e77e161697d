/*
 * Runs a fixed sequence that builds and sends one request for the client, and leaves four hooks to
 * subclasses: the auth data, the auth factory, the scheme that factory is registered under, and
 * the actual send. ParseError gathers entity auth data, a string and an unauthenticated request
 * from the client. It assembles a context, session data and factory maps into a callback, sends,
 * and on success hands the session data back to the client. Missing inputs end the run quietly,
 * while send failures surface as EsnMigrationFailedException.
 */
package com.netflix.msl.client.d;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.util.AuthFailureError;
import com.netflix.mediaclient.util.ConnectivityUtils;
import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.c.TimeoutError;
import com.netflix.msl.c.valueOf;
import com.netflix.msl.c.values;
import com.netflix.msl.client.error.KeyRequestFailedException;
import com.netflix.msl.j.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

abstract class AbstractErrorHandler implements ParseError {
    @NonNull
    protected com.netflix.msl.client.NoConnectionError client;

    @NonNull
    protected abstract com.netflix.msl.c.ParseError createAuthData() throws MslEntityAuthException, MslCryptoException, KeyRequestFailedException;

    protected abstract void sendRequest(@NonNull Request request, @NonNull com.netflix.msl.client.NetworkError requestCallback, @NonNull String userId) throws MslErrorException, IOException, MslException;

    @NonNull
    protected abstract com.netflix.msl.c.NetworkError createAuthFactory();

    protected abstract values getAuthScheme();

    public AbstractErrorHandler(@NonNull com.netflix.msl.client.NoConnectionError mslClient) {
        this.client = mslClient;
    }

    /**
     * Being final, this sequence cannot be reordered by subclasses; they supply only the four
     * abstract hooks it calls.
     */
    @Override
    public final void ParseError() throws EsnMigrationFailedException, MslEntityAuthException, MslCryptoException, KeyRequestFailedException {
        com.netflix.msl.j.NetworkError entityAuthData = this.client.VolleyError().ParseError();
        // Each of the three lookups below stops the run the same way: the client's
        // AuthFailureError is called and nothing is built or sent.
        if (entityAuthData == null) {
            this.client.AuthFailureError();
            return;
        }
        String request = this.client.EventSender().ParseError();
        if (request == null) {
            this.client.AuthFailureError();
            return;
        }
        // The request is looked up with the string fetched just above, so these lookups must keep
        // this order.
        Request unauthenticatedRequest = this.client.VolleyError().NetworkError(request);
        if (unauthenticatedRequest == null) {
            this.client.AuthFailureError();
            return;
        }
        // Any exception from the subclass hook propagates unchanged, before anything has been
        // sent.
        com.netflix.msl.c.ParseError authData = createAuthData();
        valueOf context = new valueOf(this.client.send(), entityAuthData, authData, null);
        com.netflix.msl.client.b.ParseError sessionData = new com.netflix.msl.client.b.ParseError(this.client.NoConnectionError(), this.client.EventSender(), this.client.values());
        String ptyData = this.client.sendPriority().AuthFailureError();
        com.netflix.msl.c.NoConnectionError store = this.client.TimeoutError();
        // Three factories are registered; if getAuthScheme returns a key already used here,
        // HashMap.put replaces the earlier entry, so the subclass factory is the one kept.
        Map factories = new HashMap<>();
        String derivedId = this.client.EventSender().NoConnectionError(ptyData);
        new AuthFailureError(derivedId);
        factories.put(values.NetworkError, new TimeoutError(store, new ConnectivityUtils()));
        factories.put(com.netflix.msl.c.ServerError.NoConnectionError, new com.netflix.msl.c.Request(entityAuthData));
        factories.put(getAuthScheme(), createAuthFactory());
        Map keyFactories = new HashMap<>();
        keyFactories.put(com.netflix.msl.b.AuthFailureError.ParseError, new com.netflix.msl.values(this.client.EventSender()));
        // One builder chain gathers the context, session data and both factory maps into the
        // callback, which every send attempt below reuses.
        com.netflix.msl.client.NetworkError requestCallback = com.netflix.msl.client.NetworkError.NoConnectionError().NetworkError(context).NetworkError(sessionData).NoConnectionError(factories).JSONException(keyFactories).AuthFailureError(this.client.values()).ParseError(new NoConnectionError$4(this)).AuthFailureError();
        // An IOException gets exactly one more attempt with the same request and callback; any
        // failure on that second attempt, and any MslException or MslErrorException on the first,
        // becomes EsnMigrationFailedException without the original exception attached.
        try {
            sendRequest(unauthenticatedRequest, requestCallback, request);
        } catch (IOException e) {
            // Retry once after an I/O failure.
            try {
                sendRequest(unauthenticatedRequest, requestCallback, request);
            } catch (Throwable e2) {
                throw new EsnMigrationFailedException();
            }
        } catch (MslException | MslErrorException e3) {
            throw new EsnMigrationFailedException();
        }
        // Reached only when a send returned normally, so the client receives the session data only
        // after success.
        this.client.ParseError(sessionData);
    }
}

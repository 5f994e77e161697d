/*
 * Supplies the concrete hooks for AbstractErrorHandler. The auth data and auth factory both come
 * from the string returned by the client's sendPriority().AuthFailureError(), and the factory is
 * registered under ServerError.valueOf. The send is delegated to a valueOf built around the
 * client.
 */
package com.netflix.msl.client.d;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.util.AuthFailureError;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.c.ServerError;
import com.netflix.msl.c.VolleyError;
import com.netflix.msl.c.values;
import com.netflix.msl.client.e.valueOf;
import com.netflix.msl.j.Request;

import java.io.IOException;

final class ErrorHandler extends AbstractErrorHandler {
    ErrorHandler(@NonNull com.netflix.msl.client.NoConnectionError mslClient) {
        super(mslClient);
    }

    @Override
    @NonNull
    protected final com.netflix.msl.c.ParseError createAuthData() throws MslEntityAuthException, MslCryptoException {
        return com.netflix.games.ParseError.ParseError(this.client.sendPriority());
    }

    @Override
    protected final void sendRequest(@NonNull Request unauthenticatedRequest, @NonNull com.netflix.msl.client.NetworkError requestCallback, @NonNull String userId) throws MslErrorException, IOException, MslException {
        // Fetches entity auth data from the client again rather than reusing the value the base
        // class checked for null, and passes the string it was given through as userId.
        new valueOf(this.client).NoConnectionError(requestCallback, userId, new com.netflix.msl.g.ParseError(this.client.send(), this.client.VolleyError().ParseError(), unauthenticatedRequest, this.client.sendPriority().AuthFailureError(), null));
    }

    @Override
    @NonNull
    protected final com.netflix.msl.c.NetworkError createAuthFactory() {
        return new VolleyError(new AuthFailureError(this.client.sendPriority().AuthFailureError()));
    }

    @Override
    @NonNull
    protected final values getAuthScheme() {
        // The base class uses this as the map key for the result of createAuthFactory.
        return ServerError.valueOf;
    }
}

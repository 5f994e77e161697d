/*
 * Tracks a session id that lapses after five minutes without a recorded access, and supplies a
 * static factory that builds its implementation reflectively. ParseError() records access times,
 * AuthFailureError() reads or creates the id, and the two reset methods clear the time or both
 * values.
 */
package com.netflix.msl.client;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.service.user.JSONException;
import com.netflix.msl.EsnMigrationFailedNoNetworkException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.client.error.KeyRequestFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

public final class values {
    /**
     * Five minutes, that is 300000 ms.
     */
    private final long timeoutMillis = TimeUnit.MINUTES.toMillis(5);
    private long lastAccessTime;
    @Nullable
    private String sessionId;

    public static valueOf AuthFailureError(@NonNull com.netflix.msl.client.a.valueOf node, @NonNull com.netflix.msl.client.a.Request$ResourceLocationType callback)
            throws MslCryptoException, MslEntityAuthException, EsnMigrationFailedNoNetworkException, KeyRequestFailedException, RestoreKeyFailedException {
        try {
            // The implementation class is resolved by an encoded name and constructed reflectively.
            return (valueOf) ((Class) com.netflix.mediaclient.e.ServerError.ParseError(
                Color.argb(0, 0, 0, 0) + 38,
                (char) View.resolveSizeAndState(0, 0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 36))
                .getDeclaredConstructor(new Class[]{com.netflix.msl.client.a.valueOf.class, com.netflix.msl.client.a.Request$ResourceLocationType.class})
                .newInstance(node, callback);
        } catch (Throwable e) {
            // Reflective construction wraps exceptions thrown by the constructor, so the cause is
            // rethrown when present and reaches callers unwrapped; otherwise the caught throwable
            // itself is rethrown.
            Throwable actualException = e.getCause();
            if (actualException != null) {
                throw sneakyThrow(actualException);
            }
            throw sneakyThrow(e);
        }
    }

    @Nullable
    public String AuthFailureError() {
        // With no recorded access, elapsed is 0 and the id never expires. Example: with
        // lastAccessTime 1000 and JSONException.AuthFailureError() returning 301000, elapsed is
        // 300000, which reaches the limit, so null is returned. Since lastAccessTime stays set,
        // later calls keep returning null until a reset or ParseError().
        long elapsed = this.lastAccessTime > 0 ? JSONException.AuthFailureError() - this.lastAccessTime : 0;
        boolean sessionExpired = (elapsed >= this.timeoutMillis);
        if (sessionExpired) {
            this.sessionId = null;
        } else if (this.sessionId == null) {
            this.sessionId = UUID.randomUUID().toString();
        }
        return this.sessionId;
    }

    public void NetworkError() {
        // Keeps the current id but turns off expiry until the next ParseError().
        this.lastAccessTime = 0;
    }

    public void NoConnectionError() {
        // The next AuthFailureError() then creates a fresh random id.
        this.sessionId = null;
        this.lastAccessTime = 0;
    }

    public void ParseError() {
        this.lastAccessTime = JSONException.AuthFailureError();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable leaves unchanged. The RuntimeException return type
        // lets callers write throw, so the compiler sees that path end.
        throw (T) thrown;
    }
}

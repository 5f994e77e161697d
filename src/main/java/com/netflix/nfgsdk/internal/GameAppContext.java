/*
 * Provides one process-wide context object for the SDK: the application Context, a Gson instance,
 * two identifier strings, a creation timestamp and an SdkUiImpl built around this object.
 * getInstance creates it lazily under the class lock, so the first caller's Context decides what
 * is stored and later arguments are ignored. The constructor fills every field once, using
 * reflective calls for the two strings. It reports the unique id to PreferenceUtils.ParseError before
 * creating the UI object. Any failure passes unchanged through rethrow, so callers see the
 * original exception type.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.ui.impl.SdkUICLImpl;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;
import com.netflix.mediaclient.util.PreferenceUtils;

public class GameAppContext implements PlatformClientContext {
    /**
     * Set once by getInstance and never cleared; it is read and written only while the class
     * monitor is held.
     */
    private static GameAppContext instance;
    private final long creationTime;
    private final Context appContext;
    private final Gson gson;
    private final String uniqueId;
    private final String label;
    private final SdkUiImpl sdkUi;

    public static synchronized GameAppContext getInstance(@NonNull Context context) {
        if (instance == null) {
            // Storing the application context rather than the caller's Context keeps the singleton
            // from holding on to a shorter-lived context. The Gson comes from
            // Request.JSONException.
            instance = new GameAppContext(context.getApplicationContext(),
                    com.netflix.mediaclient.util.Request.JSONException());
        }
        return instance;
    }

    public static GameAppContext JSONException(@NonNull Context context) { return getInstance(context); }
    private GameAppContext(@NonNull Context context, @NonNull Gson gson) {
        try {
            // The field is assigned before the null check, and the check covers a null result of
            // getApplicationContext; the IllegalArgumentException then leaves through rethrow as
            // is.
            appContext = context;
            if (context == null) {
                throw new IllegalArgumentException("appContext can't be null");
            }
            long creationTime = System.currentTimeMillis();
            this.creationTime = creationTime;

            // The identifiers are read through reflection on an obfuscated helper class.
            Object idProvider;
            try {
                Object[] args = {context};
                int first = 74 - View.MeasureSpec.getMode(0);
                char key = (char) KeyEvent.keyCodeFromString("");
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                // Every reflective step follows one pattern: ServerError.ParseError yields a
                // Class, and a named method is looked up on it and invoked. The provider methods
                // are static and take the Context; the string getters are called on the provider
                // instance.
                idProvider = ((Class) com.netflix.mediaclient.e.ServerError.ParseError(first, key,
                        37 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)))
                        .getMethod("NetworkError", Context.class).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps anything the target throws in InvocationTargetException.
                // Unwrapping the cause rethrows the real exception, and a throwable with no cause
                // is rethrown itself.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String uniqueIdValue;
            try {
                uniqueIdValue = (String) ((Class) com.netflix.mediaclient.e.ServerError.ParseError(Color.green(0) + 163,
                        (char) (Color.rgb(0, 0, 0) + 16777216), 56 - Color.green(0)))
                        .getMethod("NoConnectionError", null).invoke(idProvider, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.uniqueId = uniqueIdValue;

            // A second provider is fetched the same way; its string result becomes the value
            // returned by getLabel.
            Object labelProvider;
            try {
                Object[] args = {context};
                int first = 74 - (ViewConfiguration.getEdgeSlop() >> 16);
                char key = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                labelProvider = ((Class) com.netflix.mediaclient.e.ServerError.ParseError(first, key,
                        38 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                        .getMethod("NetworkError", Context.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String labelValue;
            try {
                labelValue = (String) ((Class) com.netflix.mediaclient.e.ServerError.ParseError(android.os.Process.getGidForName("")
                        + 164, (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                        56 - TextUtils.indexOf("", "", 0))).getMethod("ParseError", null).invoke(labelProvider, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.label = labelValue;

            // The unique id is passed under the key nf_game_unique_id after both strings are set
            // and before the UI object exists.
            PreferenceUtils.ParseError(context, "nf_game_unique_id", uniqueId);

            this.gson = gson;
            // SdkUiImpl receives this while the constructor is still running. The other fields are
            // already assigned at that point, but getInstance has not yet stored the instance.
            this.sdkUi = new SdkUiImpl(this, SdkUICLImpl.INSTANCE);
        } catch (Throwable thrown) {
            // Throwables of every kind, checked or not, leave the constructor unwrapped, so
            // getInstance callers see the exception type that was originally thrown.
            throw rethrow(thrown);
        }
    }

    @Override
    public final String getUniqueId() {
        return uniqueId;
    }

    @Override
    public final long getCreationTime() {
        return creationTime;
    }

    @Override
    public final String getPackageName() {
        return appContext.getPackageName();
    }

    @Override
    public final Gson getGson() {
        return gson;
    }

    @Override
    public final Context getAppContext() {
        return appContext;
    }

    @Override
    public final SdkUiApi getSdkUi() {
        return sdkUi;
    }

    @NonNull
    public final String getLabel() {
        return label;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown exactly as received. The
        // RuntimeException return type only lets callers write throw rethrow(...), so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}

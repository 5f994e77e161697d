/*
 * A discrete event tagged LastAppCrashed that records an optional error string under a key built
 * at runtime by decode. Each toJSONObject call updates the shared static counters sCounter and
 * sState. The parity of those counters picks both the decode key and whether the call returns.
 */
package com.netflix.cl.model.event.discrete;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.b.a.VolleyError;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LastAppCrashed extends DiscreteEvent {
    private static int sCounter = 1;
    private static int sState = 0;
    private static final long sKey = 592494582128048066L;

    private String error;

    public LastAppCrashed(@Nullable String str) {
        super();
        addContextType("LastAppCrashed");
        error = str;
    }

    // Decodes an obfuscated string using the given key
    private static String decode(String str, int key) {
        // Each char is XORed with key times its index and with sKey. The lock is needed because
        // the loop index and key live in static fields of VolleyError.
        char[] chars = str != null ? str.toCharArray() : null;
        synchronized (VolleyError.ParseError) {
            VolleyError.NoConnectionError = key;
            char[] ck = new char[chars.length];
            VolleyError.AuthFailureError = 0;
            while (VolleyError.AuthFailureError < chars.length) {
                int index = VolleyError.AuthFailureError;
                ck[index] = (char) (int) (chars[index] ^ VolleyError.NoConnectionError * index ^ sKey);
                VolleyError.AuthFailureError++;
            }
            return new String(ck);
        }
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // Example: with sCounter 1, next is 110, which is even. So the else branch runs, z is
        // false, and sState becomes 110.
        int next = sCounter + 109;
        sState = next % 128;
        JSONObject jSONObject;
        boolean z;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            jSONObject = super.toJSONObject();
            z = true;
        } else {
            jSONObject = super.toJSONObject();
            z = false;
        }
        // Both key expressions apply Drawable.resolveOpacity to constant arguments, so the key
        // depends only on z.
        ExtCLUtils.addStringToJson(jSONObject, decode("", z ? 42407 / Drawable.resolveOpacity(1, 1) : 42407 - Drawable.resolveOpacity(0, 0)).intern(), error);
        // Continuing the example: sState 110 plus 89 is 199, and 199 % 128 gives a new sCounter of
        // 71.
        int following = sState + 89;
        sCounter = following % 128;
        // An odd sum such as 199 returns the object. An even sum reaches throw null, which throws
        // a NullPointerException.
        if ((following % 2 == 0 ? 1 : 0) == 0) {
            return jSONObject;
        }
        throw null;
    }
}

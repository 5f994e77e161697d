package com.netflix.cl.model.event.session;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.b.a.TimeoutError;
import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used to track input rejection (attempted input was invalid.)
 */
public class ValidateInputRejected extends SessionEnded {

    private String error;

    /**
     * @param session the ValidateInput session whose input was rejected
     * @param error Optional and indicates what went wrong
     */
    public ValidateInputRejected(@NonNull ValidateInput session, @Nullable String error) {
        super(session);
        addContextType("ValidateInputRejected");
        this.error = error;
    }

    /**
     * Converts to JSON format.
     *
     * @return A JSONObject representing this event
     * @throws JSONException if there is a failure in constructing JSON object
     */
    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // counter bookkeeping inserted by the obfuscator
        int step = seed + 117;
        counter = step % 128;
        int parity = step % 2;
        JSONObject result = super.toJSONObject();
        ExtCLUtils.addStringToJson(result, decodeString("", Color.blue(0) + 1).intern(), error);
        int next = counter + 75;
        seed = next % 128;
        if ((next % 2 == 0 ? 67 : 65) != 65) {
            try {
                int unused = 84 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    private static int counter;

	private static int seed = 1;

	private static long key = -3441009553762023919L;

	private static String decodeString(String superString, int index) {
		char[] chars = null == superString ? null : superString.toCharArray();
        synchronized (TimeoutError.ParseError) {
			char[] pool = TimeoutError.ParseError(key, chars, index);
			TimeoutError.NoConnectionError = 4;
            while(TimeoutError.NoConnectionError < pool.length){
            	TimeoutError.JSONException = TimeoutError.NoConnectionError - 4;
            	pool[TimeoutError.NoConnectionError] = (char) (int) (pool[TimeoutError.NoConnectionError] ^ pool[TimeoutError.NoConnectionError % 4] ^ TimeoutError.JSONException * key);
            	TimeoutError.NoConnectionError++;
            }
			return new String(pool, 4, pool.length - 4);
		}
	}

}

/*
 * Static wrapper around the DDNA SDK singleton. The start, stop, status and user-id calls each
 * catch NotInitialisedException, print it and fall back to a default: a no-op, false or an empty
 * id. sendEvent uses getDeltaDNAEvent to turn an event name and a JSON object string into an
 * Event, then records it. The SDK must already be initialised, as done at application start, for
 * any of these calls to take effect.
 */
package com.netflix.NGP.TooHotToHandle2;

import com.deltadna.android.sdk.DDNA;
import com.deltadna.android.sdk.Event;
import com.deltadna.android.sdk.exceptions.NotInitialisedException;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DeltaDNAManager {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private static final SimpleDateFormat UTC_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    /**
     * Never throws. If the JSON is malformed, the event is returned with no parameters. If one key
     * cannot be read, that key is skipped and the rest are still added.
     */
    static Event getDeltaDNAEvent(String eventName, String jsonString)
    {
        Event event = new Event(eventName);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String eventParam;
            Iterator<String> keys = jsonObject.keys();
            while(keys.hasNext()) {
                String key = keys.next();

                try {
                    // For example, "Level Name" becomes "levelName" and " Score" becomes "Score".
                    // Only the first character is lowercased, and whitespace is then removed
                    // everywhere in the key.
                    eventParam = (Character.toLowerCase(key.charAt(0)) + key.substring(1))
                            .replaceAll("\\s+",""); //lowercase first letter, no white spaces
                    event.putParam(eventParam, jsonObject.get(key));

                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return event;
    }

    public static void start(String environmentKey)
    {
        try {
            DDNA.instance().startSdk(environmentKey);
        } catch (NotInitialisedException e) {
            e.printStackTrace();
        }
    }

    public static String getDeltaDNAUserId()
    {
        String userId = "";
        try {
            userId = DDNA.instance().getUserId();
        } catch (NotInitialisedException e) {
            e.printStackTrace();
        }
        return userId;
    }

    public static boolean hasStarted()
    {
        boolean start = false;
        try {
            start = DDNA.instance().isStarted();
        } catch (NotInitialisedException e) {
            e.printStackTrace();
        }
        return start;
    }

    public static void sendEvent(String eventName, String paramsJSON)
    {
        try {
            Event event = DeltaDNAManager.getDeltaDNAEvent(eventName, paramsJSON);
            DDNA.instance().recordEvent(event);

        } catch (NotInitialisedException e) {
            e.printStackTrace();
        }
    }

    public static void stop()
    {
        try {
            // hasStarted already turns the not-initialised case into false, so stopSdk is only
            // reached once the SDK reports it has started.
            if (DeltaDNAManager.hasStarted())
                DDNA.instance().stopSdk();
        } catch (NotInitialisedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared native, so the implementation comes from the loaded native library rather than
     * Java.
     */
    public native static double getCurrentTimeServer();
}

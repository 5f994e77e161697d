package com.netflix.cl.model.event.session.action;

import android.graphics.Color;
import android.media.AudioTrack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.b.a.EventSender;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.SessionEnded;

import static com.netflix.cl.util.ExtCLUtils.addStringToJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * an Action has Failed
 */
public class ActionFailed extends SessionEnded {

    private String error;

    /**
     * @param session the session of the action that has failed
     * @param error Optional and indicates what went wrong
     */
    public ActionFailed(@NonNull Session session, @Nullable String error) {
        super(session);
        addContextType("ActionFailed");
        this.error = error;
    }

    /**
     * Converts to JSON format.
     * @return a JSONObject representing this event
     * @throws JSONException if there is a failure in constructing JSON object
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        // counter bookkeeping inserted by the obfuscator
        int step = seed + 5;
        counter = step % 128;
        JSONObject result;
        int length;
        int offset;
        if ((step % 2 != 0 ? 80 : 70) != 70) {
            result = super.toJSONObject();
            float maxVolume = AudioTrack.getMaxVolume();
            length = 5 % (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            offset = Color.alpha(1) * 68;
        } else {
            result = super.toJSONObject();
            float maxVolume = AudioTrack.getMaxVolume();
            length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 4;
            offset = Color.alpha(0) + 84;
        }
        addStringToJson(result, decodeString("", length, (byte) offset).intern(), error);
        int next = counter + 95;
        seed = next % 128;
        int parity = next % 2;
        return result;
    }

    private static int counter;

	private static int seed = 1;

	private static char[] table = {};

	private static char base = '\u0002';

	private static String decodeString(String superString, int length,
			byte offset) {
		char[] chars = null;
		if (null != superString) {
			chars = superString.toCharArray();
		}
		if (chars == null || chars.length == 0) return "";
        synchronized (EventSender.ServerError) {
			char[] cs = table;
			char c = base;
			char[] cs2 = new char[length];
			int n;
			if (length % 2 != 0) {
				n = length - 1;
				cs2[n] = (char) (chars[n] - offset);
			} else {
				n = length;
			}
			if (n > 1) {
				EventSender.NetworkError = 0;
                while (EventSender.NetworkError < n) {
					EventSender.ParseError = chars[EventSender.NetworkError];
					EventSender.JSONException = chars[EventSender.NetworkError + 1];
					if (EventSender.ParseError == EventSender.JSONException) {
						cs2[EventSender.NetworkError] = (char) (EventSender.ParseError - offset);
						cs2[EventSender.NetworkError + 1] = (char) (EventSender.JSONException - offset);
					} else {
						EventSender.AuthFailureError = EventSender.ParseError / c;
						EventSender.values = EventSender.ParseError % c;
						EventSender.NoConnectionError = EventSender.JSONException / c;
						EventSender.Request = EventSender.JSONException % c;
						if (EventSender.values == EventSender.Request) {
							EventSender.AuthFailureError = (EventSender.AuthFailureError + c - 1)
									% c;
							EventSender.NoConnectionError = (EventSender.NoConnectionError
									+ c - 1)
									% c;
							int n2 = EventSender.AuthFailureError * c
									+ EventSender.values;
							int n3 = EventSender.NoConnectionError * c
									+ EventSender.Request;
							cs2[EventSender.NetworkError] = cs[n2];
							cs2[EventSender.NetworkError + 1] = cs[n3];
						} else if (EventSender.AuthFailureError == EventSender.NoConnectionError) {
							EventSender.values = (EventSender.values + c - 1)
									% c;
							EventSender.Request = (EventSender.Request + c - 1)
									% c;
							int n2 = EventSender.AuthFailureError * c
									+ EventSender.values;
							int n3 = EventSender.NoConnectionError * c
									+ EventSender.Request;
							cs2[EventSender.NetworkError] = cs[n2];
							cs2[EventSender.NetworkError + 1] = cs[n3];
						} else {
							int n2 = EventSender.AuthFailureError * c
									+ EventSender.Request;
							int n3 = EventSender.NoConnectionError * c
									+ EventSender.values;
							cs2[EventSender.NetworkError] = cs[n2];
							cs2[EventSender.NetworkError + 1] = cs[n3];
						}
					}
					EventSender.NetworkError += 2;
				}
			}
            for(int i = 0; i < length; i++){
            	cs2[i] = (char)(cs2[i] ^ 13722);
            }
            return new String(cs2);
		}
	}
}

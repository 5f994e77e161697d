package com.netflix.nfgsdk.internal.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netflix.games.events.Custom;
import com.netflix.games.events.InGameEvent;

import java.util.Iterator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InGameEventTest {

    public static final class LevelUp extends InGameEvent {
        public LevelUp() {
            super("LevelUp");
        }

        public int getLevel() {
            return 3;
        }
    }

    @Test
    public void typedEventSendsItsGettersUnderItsType() throws Exception {
        JSONObject json = AuthFailureError.fromEvent(new LevelUp(), "trace-1").toJSONObject();

        assertEquals("LevelUp", json.getString("type"));
        assertEquals(3, json.getInt("level"));
        assertEquals("trace-1", json.getString("traceId"));
        assertFalse(json.has("class"));
    }

    @Test
    public void customEventWithBrokenJsonCarriesTheParseError() throws Exception {
        JSONObject json = AuthFailureError.fromEvent(new Custom("Purchase", "{\"item\": "), null).toJSONObject();

        assertEquals("ExceptionOccurred", json.getString("type"));
        boolean found = false;
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            Object value = json.get(keys.next());
            found |= value instanceof String && ((String) value).startsWith("Error parsing event json for type Purchase");
        }
        assertTrue(found);
    }

    @Test(expected = IllegalArgumentException.class)
    public void payloadOverTheByteLimitIsRefused() {
        StringBuilder big = new StringBuilder("{\"blob\":\"");
        for (int i = 0; i < 3000; i++) {
            big.append('\u20ac');
        }
        AuthFailureError.fromData("Big", big.append("\"}").toString(), null);
    }
}

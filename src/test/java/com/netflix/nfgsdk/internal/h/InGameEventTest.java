/*
 * Checks AuthFailureError's two ways to build an event. A typed InGameEvent gives its getters as
 * JSON fields under its type, with the trace id and no class field. Raw data that is too large is
 * refused.
 */
package com.netflix.nfgsdk.internal.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.netflix.games.events.InGameEvent;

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

        /**
         * This getter becomes the level field, which is why 3 is checked below.
         */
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

    @Test(expected = IllegalArgumentException.class)
    public void payloadOverTheByteLimitIsRefused() {
        // Each euro sign takes three bytes in UTF-8, so 3000 of them make about 9000 bytes in only
        // 3000 characters, which tests a limit counted in bytes.
        StringBuilder big = new StringBuilder("{\"blob\":\"");
        for (int i = 0; i < 3000; i++) {
            big.append('\u20ac');
        }
        AuthFailureError.fromData("Big", big.append("\"}").toString(), null);
    }
}

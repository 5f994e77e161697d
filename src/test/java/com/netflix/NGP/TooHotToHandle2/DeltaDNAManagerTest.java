/*
 * Checks DeltaDNAManager's start, sendEvent and stop against the events DDNA records. Keys from
 * the JSON string are rewritten to lower camel case while numbers stay integers. Parameters that
 * cannot be read are left out without losing the event itself.
 */
package com.netflix.NGP.TooHotToHandle2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.deltadna.android.sdk.DDNA;
import com.deltadna.android.sdk.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeltaDNAManagerTest {

    @Test
    public void startSendStop() {
        DeltaDNAManager.start("player-1");
        assertTrue(DeltaDNAManager.hasStarted());
        assertEquals("player-1", DeltaDNAManager.getDeltaDNAUserId());

        // "Level Name" becomes levelName and "Time Left Ms" becomes timeLeftMs. " Score", with its
        // leading space, comes out as Score, and 12 and 3 stay integers.
        DeltaDNAManager.sendEvent("levelUp", "{\"Level Name\":\"Kitchen\",\" Score\":12,\"Time Left Ms\":3}");

        List<Event> events = DDNA.instance().getRecordedEvents();
        assertEquals(1, events.size());
        assertEquals("levelUp", events.get(0).name);
        Map<String, Object> params = events.get(0).getParams();
        assertEquals("Kitchen", params.get("levelName"));
        assertEquals(12, params.get("Score"));
        assertEquals(3, params.get("timeLeftMs"));

        DeltaDNAManager.stop();
        assertFalse(DeltaDNAManager.hasStarted());
    }

    @Test
    public void malformedParametersStillRecordTheEvent() {
        DeltaDNAManager.start("player-2");

        // Not JSON at all: the event is still recorded, with no parameters.
        DeltaDNAManager.sendEvent("broken", "not json");
        // The only key is empty, so it is skipped and the event is recorded with no parameters.
        DeltaDNAManager.sendEvent("emptyKey", "{\"\":1}");
        DeltaDNAManager.sendEvent("emptyKeyFirst", "{\"\":1,\"Level\":2}");

        List<Event> events = DDNA.instance().getRecordedEvents();
        assertEquals(3, events.size());
        assertTrue(events.get(0).getParams().isEmpty());
        assertEquals("emptyKey", events.get(1).name);
        assertTrue(events.get(1).getParams().isEmpty());
        // Only the unreadable key is skipped; the keys after it are still added.
        assertEquals(Map.of("level", 2), events.get(2).getParams());
    }
}

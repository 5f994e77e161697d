/*
 * Checks the CL Logger's queue and sender. Events logged before a sender is set wait in a queue,
 * setting a sender sends them, and a send that throws puts them back for the next flush. Each
 * test's sender drops the path and JSON batch into a blocking queue, which nextBatch reads with a
 * 10 s wait. Session events carry their session id, while other events list the open sessions and
 * current contexts. An event that cannot be written as JSON is dropped and logged.
 */
package com.netflix.cl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.InputKind;
import com.netflix.cl.model.ProfileSettings;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.event.discrete.AppHeartbeat;
import com.netflix.cl.model.event.discrete.PushNotificationReceived;
import com.netflix.cl.model.event.discrete.game.GameplayStart;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.cl.model.event.session.ValidateInputRejected;
import com.netflix.cl.model.event.session.action.ActionFailed;
import com.netflix.cl.model.event.session.action.EditProfile;
import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.model.game.EngagementType;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    /**
     * Each entry is {path, JSONArray}. A blocking queue lets the test wait for a batch sent from
     * whichever thread the Logger uses.
     */
    private final BlockingQueue<Object[]> sent = new LinkedBlockingQueue<>();

    @After
    public void clearSender() {
        // The Logger is used through static calls, so its sender is cleared after each test so
        // that one test's sender does not outlive it.
        Logger.setEventSender(null);
    }

    /**
     * Waits up to 10 s for the next batch, fails if none arrives or if it went to another path,
     * and returns its events.
     */
    private JSONArray nextBatch(String path) throws InterruptedException {
        Object[] batch = sent.poll(10, TimeUnit.SECONDS);
        assertNotNull("no batch sent", batch);
        assertEquals(path, batch[0]);
        return (JSONArray) batch[1];
    }

    @Test
    public void sessionEventsCarryContextAndGoOutAsOneBatch() throws Exception {
        Logger.addContext(new EngagementState(EngagementType.active));
        // Exclusive: replaces the active one.
        Logger.addContext(new EngagementState(EngagementType.inactive));

        // The returned id tags the session's start event, its end event and the heartbeat's
        // activeSessions. The start, the heartbeat and the end make up the three events of the
        // batch.
        long id = Logger.startSession(new NavigationLevel(AppView.ngdpUi, null));
        Logger.INSTANCE.logEvent(new AppHeartbeat());
        Logger.endSession(id);
        // Setting the sender sends what was queued before it.
        Logger.setEventSender((path, events) -> sent.add(new Object[]{path, events}));

        JSONArray events = nextBatch(Logger.EVENTS_PATH);
        assertEquals(3, events.length());
        JSONObject start = events.getJSONObject(0);
        assertEquals("NavigationLevel", start.getString("type"));
        assertEquals("ngdpUi", start.getString("view"));
        assertEquals(id, start.getLong("sessionId"));

        JSONObject heartbeat = events.getJSONObject(1);
        assertEquals("AppHeartbeat", heartbeat.getString("type"));
        // The heartbeat was logged while the session was open, so its first active session is that
        // id.
        assertEquals(id, heartbeat.getJSONArray("activeSessions").getLong(0));
        JSONArray contexts = heartbeat.getJSONArray("contexts");
        // Only one EngagementState is carried: the inactive one, added last.
        assertEquals(1, contexts.length());
        assertEquals("inactive", contexts.getJSONObject(0).getString("engagementType"));

        JSONObject end = events.getJSONObject(2);
        assertEquals("SessionEnded", end.getString("type"));
        assertEquals(id, end.getLong("sessionId"));
    }

    @Test
    public void priorityEventGoesOutAtOnceToItsPath() throws Exception {
        Logger.setEventSender((path, events) -> sent.add(new Object[]{path, events}));

        // A priority event goes to the path it is given rather than EVENTS_PATH, and it is sent
        // without a flush.
        Logger.INSTANCE.logPriorityEvent(new GameplayStart("s-1"), "games/lifecycleevents");

        JSONArray events = nextBatch("games/lifecycleevents");
        assertEquals("GameplayStart", events.getJSONObject(0).getString("type"));
        assertEquals("s-1", events.getJSONObject(0).getString("gameplaySessionId"));
    }

    @Test
    public void eventsWaitForASenderAndStayQueuedWhenASendFails() throws Exception {
        Logger.logEvent(new AppHeartbeat());
        // No sender is set yet, so this flush leaves the heartbeat queued.
        Logger.flush();

        AtomicBoolean failOnce = new AtomicBoolean(true);
        Logger.setEventSender((path, events) -> {
            if (failOnce.getAndSet(false)) {
                throw new java.io.IOException("server down");
            }
            sent.add(new Object[]{path, events});
        });
        // The first send (run by setEventSender) fails; the events go back to the queue and the
        // next flush sends them.
        while (failOnce.get()) {
            // Busy-waits until the sender has been called once and has thrown, so the flush below
            // makes the second send, which succeeds.
            Thread.sleep(10);
        }
        Logger.flush();
        JSONArray events = nextBatch(Logger.EVENTS_PATH);
        assertEquals("AppHeartbeat", events.getJSONObject(0).getString("type"));
    }

    @Test
    public void rejectedAndFailedActionsEndTheirSessions() throws Exception {
        // ValidateInputRejected ends the session of the ValidateInput it wraps, so its event
        // carries inputId.
        ValidateInput input = new ValidateInput(null, InputKind.publicHandle, null, null, null);
        long inputId = Logger.startSession(input);
        Logger.endSession(new ValidateInputRejected(input, "taken"));
        EditProfile edit = new EditProfile(AppView.letsPlayButton, "profile-1", null,
                new ProfileSettings(null, null, "handle", null, null, null, null, null), null, null);
        long editId = Logger.startSession(edit);
        Logger.endSession(new ActionFailed(edit, "network"));
        Logger.setEventSender((path, events) -> sent.add(new Object[]{path, events}));

        JSONArray events = nextBatch(Logger.EVENTS_PATH);
        // Four events, in order: the input's start, its rejection, the edit's start and its
        // failure. The edit's start, at index 2, carries the ProfileSettings whose third argument
        // is written as publicHandle.
        assertEquals(4, events.length());
        assertEquals("ValidateInputRejected", events.getJSONObject(1).getString("type"));
        assertEquals(inputId, events.getJSONObject(1).getLong("sessionId"));
        assertEquals("handle", events.getJSONObject(2).getJSONObject("profileSettings").getString("publicHandle"));
        assertEquals("ActionFailed", events.getJSONObject(3).getString("type"));
        assertEquals(editId, events.getJSONObject(3).getLong("sessionId"));
    }

    @Test
    public void eventThatCannotBeWrittenAsJsonIsDroppedAndLogged() throws Exception {
        // A messaging event whose game JSON is malformed, as the messaging client hands it on.
        TrackingInfo malformed = new TrackingInfo() {
            @Override
            public JSONObject toJSONObject() throws JSONException {
                // The JSON text breaks off after the key, so building this object throws
                // JSONException when the event is written.
                return new JSONObject("{\"campaign\":");
            }
        };
        Logger.logEvent(new PushNotificationReceived(null, 1L, malformed));
        Logger.logEvent(new AppHeartbeat());
        Logger.setEventSender((path, events) -> sent.add(new Object[]{path, events}));

        JSONArray events = nextBatch(Logger.EVENTS_PATH);
        // The heartbeat still goes out last, while the unwritable event is absent from the batch
        // and is logged under tag nf_cl_logger together with its JSONException.
        assertEquals("AppHeartbeat", events.getJSONObject(events.length() - 1).getString("type"));
        assertFalse(events.toString().contains("PushNotificationReceived"));
        assertTrue(ShadowLog.getLogsForTag("nf_cl_logger").stream().anyMatch(log -> log.throwable instanceof JSONException
                && log.msg.equals("dropping PushNotificationReceived: cannot write it as JSON")));
    }
}

/*
 * Builds GameSessionTracker on a hand-made ServiceContext: a main-looper handler, a real
 * AppStateMonitor with one started activity, a UI event source that collects listeners, and a
 * proxy user agent. The fake GameSessionEvents records each report in order. After 61 seconds of
 * looper time, the SDK UI is shown and the tracker is sent to background. The Logger's event
 * sender is then set to catch the next events batch, and the test checks that batch's last four
 * entries.
 */
package com.netflix.nfgsdk.internal.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.netflix.cl.Logger;
import com.netflix.mediaclient.android.app.AppStateMonitor;
import com.netflix.mediaclient.service.ServiceContext;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.msl.client.error.GameSessionEvents;
import com.netflix.nfgsdk.e.UiEventSource;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSessionTrackerTest {

    /** Records what the tracker reports. */
    private final List<String> reports = new ArrayList<>();
    /**
     * Only the order of reports is checked, so the profile-change reason is dropped and the
     * session id is fixed.
     */
    private final GameSessionEvents events = new GameSessionEvents() {
        @Override public void reportGameStart() { reports.add("start"); }
        @Override public void reportGameStop() { reports.add("stop"); }
        @Override public void reportHeartbeat() { reports.add("heartbeat"); }
        @Override public void reportProfileChange(String reason) { reports.add("profile"); }
        @Override public String getSessionId() { return "session-1"; }
    };

    @After
    public void clearSender() {
        // The sender is set through a static call, so clearing it here keeps the capturing sender
        // from outliving this test.
        Logger.setEventSender(null);
    }

    @Test
    public void gameplayStartsHeartbeatsAndStopsWhenTheSdkUiShows() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppStateMonitor appState = new AppStateMonitor(app);
        Robolectric.buildActivity(Activity.class).setup();
        List<UiEventSource.UiVisibilityListener> uiListeners = new ArrayList<>();
        // Every boolean method of the proxy returns true and every other method returns null, so
        // any boolean check on the user agent passes.
        UserAgent signedIn = (UserAgent) Proxy.newProxyInstance(UserAgent.class.getClassLoader(),
                new Class<?>[]{UserAgent.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? true : null);
        ServiceContext serviceContext = new ServiceContext() {
            @Override public Handler getHandler() { return new Handler(Looper.getMainLooper()); }
            @Override public AppStateMonitor getAppStateMonitor() { return appState; }
            // The method reference collects each listener the tracker registers, so the test can
            // fire the first one later.
            @Override public UiEventSource getUiEventSource() { return uiListeners::add; }
            @Override public <T> T getService(Class<T> type) { return type.cast(signedIn); }
        };

        GameSessionTracker tracker = new GameSessionTracker(serviceContext, events);
        // 61 seconds of looper time covers the heartbeat sent at once and the one due a minute
        // later, which is why two heartbeats are expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        uiListeners.get(0).onNetflixUiVisible();
        tracker.onBackground();

        // start at once, a heartbeat at once and one a minute later, stop when the SDK UI shows
        assertEquals(List.of("start", "heartbeat", "heartbeat", "stop"), reports);

        BlockingQueue<JSONArray> sent = new LinkedBlockingQueue<>();
        Logger.setEventSender((path, batch) -> {
            if (path.equals(Logger.EVENTS_PATH)) {
                sent.add(batch);
            }
        });
        // poll waits up to ten seconds and returns null if no events batch comes, which fails
        // assertNotNull.
        JSONArray batch = sent.poll(10, TimeUnit.SECONDS);
        assertNotNull(batch);
        // The tracker's entries are the last four (events logged earlier in this JVM may precede them).
        List<String> types = new ArrayList<>();
        // With a batch of length 6, this loop reads entries 2 to 5.
        for (int i = batch.length() - 4; i < batch.length(); i++) {
            types.add(batch.getJSONObject(i).getString("type"));
        }
        assertEquals(List.of("AppStateChanged", "AppHeartbeat", "AppHeartbeat", "AppStateChanged"), types);
        JSONObject last = batch.getJSONObject(batch.length() - 1);
        assertEquals("backgrounded", last.getString("newAppState"));
        String engagement = null;
        JSONArray contexts = last.getJSONArray("contexts");
        // optString keeps the previous value when a context lacks engagementType, so the last
        // context that has one wins.
        for (int i = 0; i < contexts.length(); i++) {
            engagement = contexts.getJSONObject(i).optString("engagementType", engagement);
        }
        assertEquals("inactive", engagement);
    }
}

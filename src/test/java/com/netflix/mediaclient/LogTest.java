package com.netflix.mediaclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogTest {

    @After
    public void enableAgain() throws Exception {
        Field enabled = Log.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Test
    public void formsWriteToAndroidLogUntilDisabled() {
        ShadowLog.clear();
        assertTrue(Log.AuthFailureError());
        Log.NetworkError("t", "profile %s, pin %b", "p1", true);
        IllegalStateException cause = new IllegalStateException("x");
        Log.JSONException("t", "failed", cause);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("t");
        assertEquals(2, logs.size());
        assertEquals(android.util.Log.DEBUG, logs.get(0).type);
        assertEquals("profile p1, pin true", logs.get(0).msg);
        assertEquals(android.util.Log.WARN, logs.get(1).type);
        assertEquals(cause, logs.get(1).throwable);

        Log.disable();
        assertFalse(Log.AuthFailureError());
        assertEquals(0, Log.NoConnectionError("t", "silenced"));
        assertEquals(2, ShadowLog.getLogsForTag("t").size());
    }
}

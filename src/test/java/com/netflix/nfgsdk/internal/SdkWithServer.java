package com.netflix.nfgsdk.internal;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.LocalServer;

/**
 * Starts the server stand-in and points the SDK's endpoint setting at it. The platform is one per
 * process, so each test class that builds the SDK has one test (surefire runs each class in its own JVM).
 */
public abstract class SdkWithServer {
    protected LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
        ApplicationProvider.getApplicationContext().getSharedPreferences("nfgsdk_endpoints", Context.MODE_PRIVATE)
                .edit().putString("nf_api_base_url", server.baseUrl()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (and its clock) until done holds, for at most ten seconds. */
    protected static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}

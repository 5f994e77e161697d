package com.netflix.nfgsdk.internal;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;

import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.user.LoginParams;
import com.netflix.mediaclient.service.user.UserAgent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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

    /**
     * Builds the SDK as the game does, takes the components the test names (before the SDK is up,
     * as a game does at start) and signs the test account in through the user agent; the handler's
     * state event tells when a profile is current.
     */
    protected static NetflixSdkComponents startSignedIn(java.util.function.Consumer<NetflixSdkComponents> takeComponents) throws InterruptedException {
        List<String> states = Collections.synchronizedList(new ArrayList<>());
        NetflixSdkComponents sdk = new ResourceLocationType(ApplicationProvider.getApplicationContext());
        sdk.registerEventReceiver(new NetflixSdkEventHandler() {
            public void onNetflixUiHidden() { }
            public void onNetflixUiVisible() { }
            public void onUserStateChange(NetflixSdkState state) { states.add(String.valueOf(state.currentProfile)); }
        });
        takeComponents.accept(sdk);
        runUntil(() -> states.contains("null"));
        userAgent().loginUser(new LoginParams("player@example.com", "correct horse battery", "+1", "US", false, 0L, "token", null, null),
                new com.netflix.mediaclient.service.user.NetworkError() { });
        runUntil(() -> states.stream().anyMatch(s -> !s.equals("null")));
        return sdk;
    }

    protected static UserAgent userAgent() {
        return NetflixPlatformProvider.getNetflixPlatform().NetworkError().NoConnectionError(UserAgent.class);
    }

    /** Runs the main looper (and its clock) until done holds, for at most ten seconds. */
    protected static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}

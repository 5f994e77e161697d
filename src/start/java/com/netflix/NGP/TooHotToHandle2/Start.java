/*
 * The program's start: Robolectric boots the application from src/main/AndroidManifest.xml (App, with its
 * native library and analytics), then this short example plays the game's part and prints what happened.
 * Run it with the README's start command.
 */
package com.netflix.NGP.TooHotToHandle2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.deltadna.android.sdk.DDNA;
import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.android.api.stats.Stats;
import com.netflix.nfgsdk.internal.ResourceLocationType;
import com.deltadna.android.sdk.Event;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric boots the application before the test runs, so App's start-up has already set up the
 * DDNA singleton that the first print reads.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // Prints the booted application class and the two PIPL consents held by DDNA. AppTest
        // shows both stay null under a default locale outside the PIPL rule, and both are FALSE
        // under Locale.CHINA.
        System.out.println("started: " + ApplicationProvider.getApplicationContext().getClass().getName()
                + ", PIPL consents " + DDNA.instance().getPiplUseConsent() + "/" + DDNA.instance().getPiplExportConsent());

        // Starts analytics with an empty user id. The print below shows which id the manager ends
        // up with.
        DeltaDNAManager.start("");
        // Parameters go in as a JSON string. As DeltaDNAManagerTest shows, spaced keys become
        // lower camel case, so "Mission Name" is recorded as missionName and "Level" as level,
        // with 3 kept as an integer.
        DeltaDNAManager.sendEvent("missionStarted", "{\"Mission Name\":\"Hot Kitchen\",\"Level\":3}");
        System.out.println("analytics user " + DeltaDNAManager.getDeltaDNAUserId() + ", started " + DeltaDNAManager.hasStarted()
                + ", server time " + DeltaDNAManager.getCurrentTimeServer());
        // The recorded events are the ones sendEvent handed to DDNA, so this loop shows the
        // parameter names after conversion.
        for (Event event : DDNA.instance().getRecordedEvents()) {
            System.out.println("analytics event " + event.name + " " + event.getParams());
        }

        // The dialog is created only after a Cocos2dxActivity has been built and set up, the same
        // order NanoAlertDialogTest keeps.
        Robolectric.buildActivity(Cocos2dxActivity.class).setup();
        // NanoAlertDialogTest shows that the third text labels the negative button and an empty
        // fifth text hides the neutral button. Here the fifth text is "Settings", so the neutral
        // button is visible and is the one tapped. The last argument, 42, is the object id
        // reported back with the tap.
        new NanoAlertDialog().createDialog("Pause", "Quit the level?", "Stay", "Quit", "Settings", 42);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs what the click posted to the main looper, so the report is in place before the
        // system properties are read.
        shadowOf(Looper.getMainLooper()).idle();
        // A tap is reported through these two system properties. The second one echoes the object
        // id given to createDialog, so here it reads 42.
        System.out.println("alert button " + System.getProperty("FirebaseCppBD.buttonClicked")
                + " reported for object " + System.getProperty("FirebaseCppBD.objectID"));
        // Dismisses the dialog that is still showing, as NanoAlertDialogTest checks with
        // isShowing.
        NanoAlertDialog.cancelAlert();

        // After stop, hasStarted reports false, which DeltaDNAManagerTest also asserts.
        DeltaDNAManager.stop();
        System.out.println("analytics stopped, started " + DeltaDNAManager.hasStarted());

        // The game's part with the SDK: build it from the app context, register an event handler and
        // call the public API. The server stand-in answers it on this machine.
        LocalServer server = LocalServer.start();
        try {
            Context app = ApplicationProvider.getApplicationContext();
            // The endpoint preference is saved with the synchronous commit, before the SDK is
            // constructed below, so the SDK's requests go to the local server's base URL.
            app.getSharedPreferences("nfgsdk_endpoints", Context.MODE_PRIVATE).edit()
                    .putString("nf_api_base_url", server.baseUrl()).commit();
            // Synchronized so that the handler's additions and this loop's reads do not race,
            // whichever thread the SDK calls the handler on.
            List<String> sdkEvents = Collections.synchronizedList(new ArrayList<>());
            NetflixSdkComponents sdk = new ResourceLocationType(app);
            sdk.registerEventReceiver(new NetflixSdkEventHandler() {
                public void onNetflixUiHidden() { sdkEvents.add("Netflix UI hidden"); }
                public void onNetflixUiVisible() { sdkEvents.add("Netflix UI visible"); }
                public void onUserStateChange(NetflixSdkState state) { sdkEvents.add("user state " + state); }
            });
            CloudSave cloudSave = sdk.getCloudSave();
            Stats stats = sdk.getStats();
            // Waits at most 500 rounds of 20 ms, about 10 s, for the first SDK event. Each round
            // idles the main looper for 20 ms and then sleeps so background work can move on. On
            // timeout the loop just ends and an empty list is printed.
            for (int i = 0; i < 500 && sdkEvents.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                Thread.sleep(20);
            }
            System.out.println("sdk " + sdk.getNetflixSdk().getClass().getName() + ", events " + sdkEvents);
            System.out.println("current player " + sdk.getNetflixPlayerIdentity().getCurrentPlayer());
            // Stays null if no activity is started within the roughly 10 s the loop below allows.
            android.content.Intent screen = null;
            for (int i = 0; i < 500 && screen == null; i++) { // the SSO flow reads the store's provider first
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                Thread.sleep(20);
                screen = shadowOf((android.app.Application) app).getNextStartedActivity();
            }
            // Prints only the short class name of the started screen, or null if none started.
            System.out.println("screen opened " + (screen == null ? null : screen.getComponent().getShortClassName()));
            // Both calls answer through callbacks. The loop below waits until two answers, one
            // from each call, have been added.
            List<Object> results = Collections.synchronizedList(new ArrayList<>());
            cloudSave.getSlotIds(results::add);
            stats.getAggregatedStat("level", results::add);
            for (int i = 0; i < 500 && results.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                Thread.sleep(20);
            }
            System.out.println("cloud save and stats answer " + results);
            // Registration is not awaited. The fixed 500 ms sleep and the idle give it time, and
            // if storing takes longer the print shows null.
            sdk.getNetflixMessaging().registerMessagingToken("game-push-token");
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("push token stored " + app.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).getString("nf_push_token", null));
        } finally {
            // Runs even when a step above throws, so the local server is always stopped.
            server.stop();
        }
    }
}

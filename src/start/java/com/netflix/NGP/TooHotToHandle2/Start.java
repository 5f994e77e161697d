/*
 * The program's start: Robolectric boots the application from src/main/AndroidManifest.xml (App, with its
 * native library and analytics), then this short example plays the game's part and prints what happened.
 * Run it with the README's start command.
 */
package com.netflix.NGP.TooHotToHandle2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.deltadna.android.sdk.DDNA;
import com.deltadna.android.sdk.Event;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        System.out.println("started: " + ApplicationProvider.getApplicationContext().getClass().getName()
                + ", PIPL consents " + DDNA.instance().getPiplUseConsent() + "/" + DDNA.instance().getPiplExportConsent());

        DeltaDNAManager.start("");
        DeltaDNAManager.sendEvent("missionStarted", "{\"Mission Name\":\"Hot Kitchen\",\"Level\":3}");
        System.out.println("analytics user " + DeltaDNAManager.getDeltaDNAUserId() + ", started " + DeltaDNAManager.hasStarted()
                + ", server time " + DeltaDNAManager.getCurrentTimeServer());
        for (Event event : DDNA.instance().getRecordedEvents()) {
            System.out.println("analytics event " + event.name + " " + event.getParams());
        }

        Robolectric.buildActivity(Cocos2dxActivity.class).setup();
        new NanoAlertDialog().createDialog("Pause", "Quit the level?", "Stay", "Quit", "Settings", 42);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("alert button " + System.getProperty("FirebaseCppBD.buttonClicked")
                + " reported for object " + System.getProperty("FirebaseCppBD.objectID"));
        NanoAlertDialog.cancelAlert();

        DeltaDNAManager.stop();
        System.out.println("analytics stopped, started " + DeltaDNAManager.hasStarted());
    }
}

/*
 * Shows an alert through NanoAlertDialog over a set-up Cocos2dxActivity and inspects Robolectric's
 * latest dialog: its title, its message, the third argument on the negative button, and the
 * neutral button hidden because its label is empty. Tapping the positive button reports button 1
 * and object id 7 through two system properties, once the main looper has run. cancelAlert then
 * dismisses the dialog.
 */
package com.netflix.NGP.TooHotToHandle2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NanoAlertDialogTest {

    @Test
    public void tapReportsButtonAndObjectAndCancelDismisses() {
        Robolectric.buildActivity(Cocos2dxActivity.class).setup();

        new NanoAlertDialog().createDialog("Pause", "Quit the level?", "Stay", "Quit", "", 7);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Pause", shadowOf(dialog).getTitle().toString());
        assertEquals("Quit the level?", shadowOf(dialog).getMessage().toString());
        assertEquals("Stay", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The fifth argument is an empty string, so the neutral button is GONE. Start passes a
        // label and taps that button instead.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The report is posted to the main looper, so it is idled before the system properties are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", System.getProperty("FirebaseCppBD.buttonClicked"));
        assertEquals("7", System.getProperty("FirebaseCppBD.objectID"));

        NanoAlertDialog.cancelAlert();
        assertFalse(dialog.isShowing());
    }
}

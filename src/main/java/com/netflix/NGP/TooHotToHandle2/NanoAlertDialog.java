/*
 * Shows a modal alert for the game engine and reports the pressed button back to native code.
 * createDialog builds a dialog with a cancel button and optional OK and extra buttons, stores it
 * in a shared static field and shows it. Each button posts buttonClicked to the GL thread with id
 * 0, 1 or 2 and the caller's objectID. cancelAlert dismisses whichever dialog was created last.
 */
package com.netflix.NGP.TooHotToHandle2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NanoAlertDialog
{
    /**
     * Holds only the most recent dialog, so creating a new one replaces the reference and
     * cancelAlert can no longer reach the earlier one.
     */
    static AlertDialog dialog;
    public native static void buttonClicked(int buttonId, int objectID);

    public static void cancelAlert()
    {
        if (dialog != null)
            dialog.dismiss();
    }

    void createDialog(String title, String message, String cancelButton, String okButton, String extraButton, final int objectID)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(Cocos2dxActivity.getContext(),
                android.R.style.Theme_DeviceDefault_Dialog));
        builder.setMessage(message);
        builder.setTitle(title);

        builder.setNegativeButton(cancelButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                    public void run() {
                        buttonClicked(0, objectID);
                    }
                });
            }
        });

        // An empty label leaves the button out. The label must not be null, because isEmpty is
        // called on it.
        if (!okButton.isEmpty())
            builder.setPositiveButton(okButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                        public void run() {
                            buttonClicked(1, objectID);
                        }
                    });
                }
            });

        if (!extraButton.isEmpty())
            builder.setNeutralButton(extraButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                        public void run() {
                            buttonClicked(2, objectID);
                        }
                    });
                }
            });

        try
        {
            dialog = builder.create();
            // Back presses and taps outside cannot close the dialog, so it closes only through a
            // button, which reports buttonClicked, or through cancelAlert.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        catch (Exception exception)
        {

        }
    }
}

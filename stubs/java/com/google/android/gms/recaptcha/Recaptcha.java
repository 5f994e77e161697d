/*
 * Stand-in for Play services reCAPTCHA (com.google.android.gms:play-services-recaptcha, not served):
 * the entry point the sign-in screen uses to get the client.
 */
package com.google.android.gms.recaptcha;

import android.app.Activity;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Activity activity) {
        return new RecaptchaClient();
    }
}

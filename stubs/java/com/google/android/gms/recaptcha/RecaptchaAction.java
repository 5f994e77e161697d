/* Stand-in for Play services reCAPTCHA: the action a token is asked for (e.g. "login"). */
package com.google.android.gms.recaptcha;

public class RecaptchaAction {
    private final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}

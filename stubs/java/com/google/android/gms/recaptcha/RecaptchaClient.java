/*
 * Stand-in for Play services reCAPTCHA: init gives a handle for the site key, execute gives a
 * token made from its input (the site key and the action), close releases the handle. No service
 * is contacted.
 */
package com.google.android.gms.recaptcha;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;

public class RecaptchaClient {
    public Task<RecaptchaHandle> init(String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("no site key"));
        }
        return Tasks.forResult(new RecaptchaHandle(siteKey));
    }

    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        if (handle.isClosed()) {
            return Tasks.forException(new IllegalStateException("handle closed"));
        }
        String input = handle.getSiteKey() + ":" + action.getAction();
        String token = Base64.encodeToString(input.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
        return Tasks.forResult(new RecaptchaResultData(token));
    }

    public Task<Boolean> close(RecaptchaHandle handle) {
        boolean wasOpen = !handle.isClosed();
        handle.close();
        return Tasks.forResult(wasOpen);
    }
}

/*
 * Broadcasts user status events to a set of UserStatusListener objects on the thread of the given
 * Handler. Each method posts one Runnable and returns at once. The set is iterated when the
 * Runnable runs, not when it is posted, so listeners added or removed in between are the ones
 * seen.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.android.app.Status;

import java.util.Iterator;
import java.util.Set;

final class canSendEvent {
    static void AuthFailureError(@NonNull Handler mainHandler, @NonNull final Set<UserStatusListener> listeners, final UserAgent.LogoutReason reason) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<UserStatusListener> it = listeners.iterator();
                while (it.hasNext()) {
                    it.next().onLogout(reason);
                }
            }
        });
    }

    static void JSONException(@NonNull Handler mainHandler, @NonNull final Set<UserStatusListener> listeners) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<UserStatusListener> it = listeners.iterator();
                while (it.hasNext()) {
                    it.next().onLogin();
                }
            }
        });
    }

    /**
     * Each listener gets the negation of status.AuthFailureError(); Request's wrapper forwards a
     * profile change only when that value is true.
     */
    static void JSONException(@NonNull Handler mainHandler, @NonNull final Set<UserStatusListener> listeners, final Status status) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<UserStatusListener> it = listeners.iterator();
                while (it.hasNext()) {
                    it.next().onProfileChange(!status.AuthFailureError());
                }
            }
        });
    }
}

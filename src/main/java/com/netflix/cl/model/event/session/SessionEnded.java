package com.netflix.cl.model.event.session;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Data;

/**
 * The end of a started session. Logger.endSession(Long) logs a plain SessionEnded; subclasses
 * (ActionFailed, ValidateInputRejected) end a session with a failure.
 */
public class SessionEnded extends Data {

    private final Session session;

    public SessionEnded(@NonNull Session session) {
        addContextType("SessionEnded");
        this.session = session;
    }

    @NonNull
    public Session getSession() {
        return session;
    }
}

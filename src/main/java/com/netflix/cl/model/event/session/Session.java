package com.netflix.cl.model.event.session;

import com.netflix.cl.model.Data;

/**
 * Base of the events that span a time: Logger.startSession returns an id for it, and the session
 * stays active (its id is attached to every event logged) until it is ended or cancelled.
 */
public abstract class Session extends Data {

    public Session() {
    }
}

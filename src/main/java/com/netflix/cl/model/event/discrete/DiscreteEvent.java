package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Data;

/**
 * Base of the events that happen at one moment (as opposed to sessions, which span a time).
 */
public abstract class DiscreteEvent extends Data {

    public DiscreteEvent() {
    }
}

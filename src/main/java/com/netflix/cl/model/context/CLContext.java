package com.netflix.cl.model.context;

import com.netflix.cl.model.Data;

/**
 * Base of the contexts that the Logger attaches to every event logged while they are active.
 */
public abstract class CLContext extends Data {

    public CLContext() {
    }
}

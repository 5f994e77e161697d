package com.netflix.cl.model;

/**
 * Tracking data of the object that led to an event or session (for example the list row that was
 * tapped). Written under "trackingInfo" by the *Tracked classes.
 */
public abstract class TrackingInfo extends Data {
}

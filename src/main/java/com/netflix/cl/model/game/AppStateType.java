package com.netflix.cl.model.game;

/**
 * State of the app as a whole: in the foreground, in the background, or none before the first change.
 */
public enum AppStateType {
    foregrounded,
    backgrounded,
    none
}

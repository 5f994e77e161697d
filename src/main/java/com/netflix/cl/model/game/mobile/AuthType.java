package com.netflix.cl.model.game.mobile;

/**
 * How a sign-in was attempted (mobile sign-in events).
 */
public enum AuthType {
    password,
    sso
}

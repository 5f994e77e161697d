package com.netflix.cl.model.game;

/**
 * How a sign-in was attempted.
 */
public enum AuthType {
    password,
    sso
}

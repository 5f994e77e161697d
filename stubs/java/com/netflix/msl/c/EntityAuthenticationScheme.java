/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the application (APP) entity authentication scheme.
 */
package com.netflix.msl.c;

public final class EntityAuthenticationScheme extends values {
    public static final EntityAuthenticationScheme APP = new EntityAuthenticationScheme("APP");

    private EntityAuthenticationScheme(String name) {
        super(name);
    }
}

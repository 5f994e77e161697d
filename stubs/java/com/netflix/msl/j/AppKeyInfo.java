/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the application key's id and version.
 */
package com.netflix.msl.j;

public final class AppKeyInfo {
    private final String appId;
    private final int keyVersion;

    public AppKeyInfo(String appId, int keyVersion) {
        this.appId = appId;
        this.keyVersion = keyVersion;
    }

    public String getAppId() {
        return appId;
    }

    public int getKeyVersion() {
        return keyVersion;
    }
}

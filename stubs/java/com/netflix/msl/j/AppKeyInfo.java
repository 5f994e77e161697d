/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the application key's id and version.
 */
package com.netflix.msl.j;

public class AppKeyInfo {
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

    @Override
    public boolean equals(Object other) {
        return other instanceof AppKeyInfo && appId.equals(((AppKeyInfo) other).appId) && keyVersion == ((AppKeyInfo) other).keyVersion;
    }

    @Override
    public int hashCode() {
        return appId.hashCode() * 31 + keyVersion;
    }
}

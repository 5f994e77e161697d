/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the application key's id and version (the AppKeyInfo of the kept-name classes).
 */
package com.netflix.msl.j;

public final class ParseError extends AppKeyInfo {
    public ParseError(String appId, int keyVersion) {
        super(appId, keyVersion);
    }
}

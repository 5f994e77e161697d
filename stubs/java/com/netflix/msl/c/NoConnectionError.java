/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the MSL store. Plain (no keys): it keeps the master token, the requests stored per user id,
 * and the user id tokens the server issued per user id (ParseError(userId) / NetworkError(...)).
 */
package com.netflix.msl.c;

import java.util.HashMap;
import java.util.Map;

public final class NoConnectionError {
    private com.netflix.msl.j.NetworkError masterToken;
    private final Map<String, com.netflix.msl.j.Request> storedRequests = new HashMap<>();
    private final Map<String, String> userIdTokens = new HashMap<>();

    public synchronized com.netflix.msl.j.NetworkError ParseError() {
        return masterToken;
    }

    /** The crypto context of a master token: the plain client keeps none. */
    public synchronized com.netflix.msl.d.valueOf ParseError(com.netflix.msl.j.NetworkError masterToken) {
        return null;
    }

    public synchronized void setMasterToken(com.netflix.msl.j.NetworkError token) {
        masterToken = token;
    }

    public synchronized com.netflix.msl.j.Request NetworkError(String userId) {
        return storedRequests.get(userId);
    }

    public synchronized void storeRequest(String userId, com.netflix.msl.j.Request request) {
        storedRequests.put(userId, request);
    }

    public synchronized String getUserIdToken(String userId) {
        return userIdTokens.get(userId);
    }

    public synchronized void addUserIdToken(String userId, String token) {
        userIdTokens.put(userId, token);
    }

    public synchronized void removeUserIdToken(String userId) {
        userIdTokens.remove(userId);
    }

    public synchronized void clearUserIdTokens() {
        userIdTokens.clear();
    }
}

/*
 * Holds one player's lookup result as a status and an identity. The private constructor is reached
 * only through two factories: NetworkError pairs OK with an identity, and JSONException takes a
 * status and leaves the identity null.
 */
package com.netflix.games.a;

/**
 * One requested player's result: OK with the player's identity, or NOT_FOUND / UNAVAILABLE.
 * NetworkError(identity) and JSONException(status) build the two kinds.
 */
public final class Request {
    public enum AuthFailureError {
        OK,
        NOT_FOUND,
        UNAVAILABLE
    }

    private final AuthFailureError status;
    /**
     * This field is set only by NetworkError, and it is always null after JSONException.
     */
    private final values identity;

    private Request(AuthFailureError status, values identity) {
        this.status = status;
        this.identity = identity;
    }

    public static Request NetworkError(values identity) {
        return new Request(AuthFailureError.OK, identity);
    }

    public static Request JSONException(AuthFailureError status) {
        // PlayerServiceImpl passes NOT_FOUND or UNAVAILABLE here, so the identity getter then
        // returns null.
        return new Request(status, null);
    }

    public AuthFailureError AuthFailureError() {
        return status;
    }

    public values JSONException() {
        return identity;
    }

    @Override
    public String toString() {
        // toString reads both fields and prints identity=null for the status-only results.
        return "PlayerResult(status=" + status + ", identity=" + identity + ")";
    }
}

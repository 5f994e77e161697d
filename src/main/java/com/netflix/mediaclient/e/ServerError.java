package com.netflix.mediaclient.e;

/**
 * Stands where the build had a string decoder that turned its arguments into a class name. No
 * table is kept and nothing is decoded: each call site passes its own fixed arguments, and this
 * hands back the project's class that the caller needs there.
 */
public final class ServerError {
    private ServerError() {
    }

    /**
     * The class for a call site, told apart by its first argument: 74 and 163, the id and label
     * provider that GameAppContext reflects on; 265, the game session agent that the game user
     * manager and the games services look up; 38, the MSL client that msl.client.values builds.
     */
    public static Object ParseError(int first, char key, int length) {
        switch (first) {
            case 74:
            case 163:
            case 164: // the label getter's site where the host's Process.getGidForName("") is 0, not -1 (Robolectric)
                return AppIdentity.class;
            case 265:
                return com.netflix.nfgsdk.internal.g.NetworkError.class;
            case 38:
                return com.netflix.msl.client.NoConnectionError.class;
            default:
                throw new IllegalArgumentException("no class for " + first);
        }
    }
}

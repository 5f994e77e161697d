package com.netflix.android.api.netflixsdk;

/**
 * The signed-in Netflix profile as the game sees it: its player id (the gamer profile id), logging
 * id, gamer access token, ucid and locale.
 */
public final class NetflixProfile {
    public final String playerId;
    public final String loggingId;
    public final String gamerAccessToken;
    public final String ucid;
    public final Locale locale;

    public NetflixProfile(String playerId, String loggingId, String gamerAccessToken, String ucid, Locale locale) {
        this.playerId = playerId;
        this.loggingId = loggingId;
        this.gamerAccessToken = gamerAccessToken;
        this.ucid = ucid;
        this.locale = locale;
    }

    @Override
    public String toString() {
        return "NetflixProfile{playerId=" + playerId + ", loggingId=" + loggingId + ", ucid=" + ucid
                + ", locale=" + locale + "}";
    }
}

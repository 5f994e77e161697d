/*
 * Describes one profile of the signed-in account: identity and display data through getters, plus
 * setters for the gamer profile id, gamer access token, logging id, full handle, UCID and handle
 * configuration, the only values the interface lets callers change.
 */
package com.netflix.mediaclient.servicemgr.interface_.user;

/** One profile of the signed-in account. */
public interface UserProfile {
    String getProfileGuid();

    String getProfileName();

    boolean isKidsProfile();

    boolean isProfilePinLocked();

    String getGamerProfileId();

    void setGamerProfileId(String profileId);

    String getGamerAccessToken();

    void setGamerAccessToken(String accessToken);

    String getLoggingId();

    void setLoggingId(String id);

    String getPrimaryLanguage();

    String getAvatarUrl();

    boolean isPrimaryProfile();

    String getFullHandle();

    void setFullHandle(String fullHandle);

    String getUcid();

    void setUcid(String ucid);

    HandleConfiguration getHandleConfiguration();

    void setHandleConfiguration(HandleConfiguration config);
}

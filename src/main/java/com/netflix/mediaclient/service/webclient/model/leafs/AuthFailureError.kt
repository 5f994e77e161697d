/*
 * Holds one user profile's fields, filled either from a GraphQL fragment or from a JSONObject, and
 * writes them back as a JSON string in toString. The JSON constructor and toString both use the
 * key constants in the companion object, so the JSONObject constructor can read back the string
 * that toString returns. Getters and setters read and replace the fields directly with no checks.
 * The exception is that the guid and name getters, and so toString, need those two fields set.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.Logger
import org.json.JSONException
import org.json.JSONObject

class AuthFailureError : UserProfile {
    private var ucid: String? = null
    private var fullHandle: String? = null
    private var guid: String? = null
    private var name: String? = null
    private var avatarUrl: String? = null
    private var gamerProfileId: String? = null
    /**
     * Written into the string toString returns, but left out of the copy it logs.
     */
    private var gamerAccessToken: String? = null
    private var loggingId: String? = null
    private var primaryLanguage: String? = null
    /**
     * The three flags stay false when the source gives no value.
     */
    private var kidsProfile = false
    private var pinLocked = false
    private var primary = false
    /**
     * Stays null unless the source has a handle configuration, and the fragment constructor also
     * needs three of its values to be non-null.
     */
    private var handleConfiguration: HandleConfiguration? = null

    /**
     * Copies fragment values field by field, and nullable booleans fall back to false through the
     * elvis operator.
     */
    constructor(userProfile: Logger) {
        guid = userProfile.AuthFailureError()
        ucid = userProfile.NetworkError()
        name = userProfile.ParseError()
        kidsProfile = userProfile.JSONException() ?: false
        pinLocked = userProfile.Request() ?: false
        primary = userProfile.NoConnectionError() ?: false
        primaryLanguage = userProfile.valueOf()
        val avatar = userProfile.values()
        avatarUrl = avatar?.ParseError()
        // Any link in the safe-call chain may be null, and any null leaves fullHandle null.
        fullHandle = userProfile.`Request$ResourceLocationType`()?.NoConnectionError()?.AuthFailureError()
        val config = userProfile.ServerError()?.JSONException()?.AuthFailureError()?.NoConnectionError()
        // This is the constructor's last step, so the early return only skips building
        // handleConfiguration; JSONException() may still be null and is passed as is.
        if (config == null || config.ParseError() == null || config.NetworkError() == null
            || config.AuthFailureError() == null) return
        handleConfiguration = HandleConfiguration(config.ParseError()!!,
            config.NetworkError()!!, config.AuthFailureError()!!, config.JSONException())
    }

    /**
     * isNull is true for both a missing key and a JSON null, so each field is read only when its
     * key holds a value and otherwise keeps its default.
     */
    constructor(userProfile: JSONObject?) {
        // A value of the wrong type throws JSONException and stops parsing at that key. For
        // {"guid":"g1","isPrimary":"yes"}, guid becomes g1, getBoolean rejects "yes", and every
        // key read after it keeps its default. The error is only logged.
        try {
            if (!userProfile!!.isNull(GUID)) {
                guid = userProfile.getString(GUID)
            }
            if (!userProfile.isNull(NAME)) {
                name = userProfile.getString(NAME)
            }
            if (!userProfile.isNull(IS_PRIMARY)) {
                primary = userProfile.getBoolean(IS_PRIMARY)
            }
            if (!userProfile.isNull(IS_PIN_LOCKED)) {
                pinLocked = userProfile.getBoolean(IS_PIN_LOCKED)
            }
            if (!userProfile.isNull(IS_KIDS)) {
                kidsProfile = userProfile.getBoolean(IS_KIDS)
            }
            // The avatar URL sits in a nested object under AVATAR and is read from its URL key.
            var avatar: JSONObject? = null
            if (!userProfile.isNull(AVATAR)) {
                avatar = userProfile.getJSONObject(AVATAR)
            }
            if (avatar != null) {
                if (!avatar.isNull(URL)) {
                    avatarUrl = avatar.getString(URL)
                }
            }
            if (!userProfile.isNull(PROFILE_GAMING_ID)) {
                gamerProfileId = userProfile.getString(PROFILE_GAMING_ID)
            }
            if (!userProfile.isNull(GAMER_ACCESS_TOKEN)) {
                gamerAccessToken = userProfile.getString(GAMER_ACCESS_TOKEN)
            }
            if (!userProfile.isNull(PROFILE_LOGGING_ID)) {
                loggingId = userProfile.getString(PROFILE_LOGGING_ID)
            }
            if (!userProfile.isNull(PRIMARY_LANGUAGE)) {
                primaryLanguage = userProfile.getString(PRIMARY_LANGUAGE)
            }
            if (!userProfile.isNull(FULL_HANDLE)) {
                fullHandle = userProfile.getString(FULL_HANDLE)
            }
            if (!userProfile.isNull(UCID)) {
                ucid = userProfile.getString(UCID)
            }
            var handleConfigJson: JSONObject? = null
            if (!userProfile.isNull(HANDLE_CONFIGURATION)) {
                handleConfigJson = userProfile.getJSONObject(HANDLE_CONFIGURATION)
            }
            if (handleConfigJson != null) {
                // A missing length becomes -1 and a missing required flag becomes false, so
                // {"minHandleLength":3,"handlePattern":"p"} gives min 3, max -1 and required
                // false.
                val minHandleLength = if (!handleConfigJson.isNull(MIN_HANDLE_LENGTH)) {
                    handleConfigJson.getInt(MIN_HANDLE_LENGTH)
                } else {
                    -1
                }
                val maxHandleLength = if (!handleConfigJson.isNull(MAX_HANDLE_LENGTH)) {
                    handleConfigJson.getInt(MAX_HANDLE_LENGTH)
                } else {
                    -1
                }
                val handlePattern = if (!handleConfigJson.isNull(HANDLE_PATTERN)) {
                    handleConfigJson.getString(HANDLE_PATTERN)
                } else {
                    null
                }
                val isHandleRequired = if (!handleConfigJson.isNull(IS_HANDLE_REQUIRED)) {
                    handleConfigJson.getBoolean(IS_HANDLE_REQUIRED)
                } else {
                    false
                }
                if (handlePattern != null) {
                    handleConfiguration = HandleConfiguration(minHandleLength, maxHandleLength, handlePattern, isHandleRequired)
                }

            }
        } catch (e: JSONException) {
            Log.NoConnectionError(TAG, e, "Failed to extract data")
        }
    }

    /**
     * Builds a fresh JSONObject on each call. Guid, name and the three flags are always written,
     * the optional strings only when StringUtils.NoConnectionError accepts them, and ucid whenever it is
     * non-null.
     */
    override fun toString(): String {
        val userProfile = JSONObject()
        try {
            userProfile.put(GUID, getProfileGuid())
            if (StringUtils.NoConnectionError(gamerProfileId)) {
                userProfile.put(PROFILE_GAMING_ID, gamerProfileId)
            }
            if (StringUtils.NoConnectionError(loggingId)) {
                userProfile.put(PROFILE_LOGGING_ID, loggingId)
            }
            if (StringUtils.NoConnectionError(gamerAccessToken)) {
                userProfile.put(GAMER_ACCESS_TOKEN, gamerAccessToken)
            }
            userProfile.put(NAME, getProfileName())
            userProfile.put(IS_PRIMARY, isPrimaryProfile())
            userProfile.put(IS_PIN_LOCKED, isProfilePinLocked())
            userProfile.put(IS_KIDS, isKidsProfile())
            if (StringUtils.NoConnectionError(primaryLanguage)) {
                userProfile.put(PRIMARY_LANGUAGE, primaryLanguage)
            }
            if (StringUtils.NoConnectionError(avatarUrl)) {
                val avatar = JSONObject()
                // The avatar object is put in before its URL is added; the JSONObject keeps the
                // reference, so the URL still appears in the output.
                userProfile.put(AVATAR, avatar)
                avatar.put(URL, avatarUrl)
            }
            if (StringUtils.NoConnectionError(fullHandle)) {
                userProfile.put(FULL_HANDLE, fullHandle)
            }
            if (ucid != null) {
                userProfile.put(UCID, ucid)
            }
            // The handle settings are nested under HANDLE_CONFIGURATION, matching what the JSON
            // constructor reads.
            handleConfiguration?.let {
                with(JSONObject()) {
                    put(MIN_HANDLE_LENGTH, it.getMinLength())
                    put(MAX_HANDLE_LENGTH, it.getMaxLength())
                    put(HANDLE_PATTERN, it.getPattern())
                    put(IS_HANDLE_REQUIRED, it.isHandleRequired())
                    userProfile.put(HANDLE_CONFIGURATION, this)
                }
            }
        } catch (e: JSONException) {
            // After a JSONException, the keys written so far are still logged and returned.
            Log.NetworkError(TAG, e, "failed in json string")
        }
        // the logged copy leaves out the access token
        val loggedNames = userProfile.keys().asSequence().filter { it != GAMER_ACCESS_TOKEN }.toList().toTypedArray()
        Log.NetworkError(TAG, "user string=${JSONObject(userProfile, loggedNames)}")
        // The returned string keeps every key, including the access token.
        return userProfile.toString()
    }

    /**
     * Throws NullPointerException when guid was never set, as after reading a JSON source without
     * GUID.
     */
    override fun getProfileGuid() = guid!!

    override fun getProfileName() = name!!

    override fun isKidsProfile() = kidsProfile

    override fun isProfilePinLocked() = pinLocked

    override fun getGamerProfileId(): String? = gamerProfileId

    /**
     * The setters replace fields in place, and the change shows up in the next toString.
     */
    override fun setGamerProfileId(profileId: String?) {
        gamerProfileId = profileId
    }

    override fun getGamerAccessToken(): String? = gamerAccessToken

    override fun setGamerAccessToken(accessToken: String?) {
        gamerAccessToken = accessToken
    }

    override fun getLoggingId(): String? = loggingId

    override fun setLoggingId(id: String?) {
        loggingId = id
    }

    override fun getPrimaryLanguage() = primaryLanguage

    override fun getAvatarUrl() = avatarUrl

    override fun isPrimaryProfile() = primary
    override fun getFullHandle(): String? = fullHandle

    override fun setFullHandle(fullHandle : String?) {
        this.fullHandle = fullHandle
    }

    override fun getUcid(): String? = ucid

    override fun setUcid(ucid: String?) {
        this.ucid = ucid
    }

    override fun getHandleConfiguration() = handleConfiguration

    override fun setHandleConfiguration(config: HandleConfiguration?) {
        handleConfiguration = config
    }

    companion object {
        const val TAG = "UserProfile"

        /**
         * These keys define the JSON format for both reading and writing, so a string written by
         * toString reads back to the same fields, access token included.
         */
        const val GUID = "guid"
        const val NAME = "name"
        const val AVATAR = "avatar"
        const val URL = "url"
        const val IS_PRIMARY = "isPrimary"
        const val IS_PIN_LOCKED = "isPinLocked"
        const val IS_KIDS = "isKids"
        const val PROFILE_GAMING_ID = "profileGamingId"
        const val GAMER_ACCESS_TOKEN = "gamerAccessToken"
        const val PROFILE_LOGGING_ID = "profileLoggingId"
        const val PRIMARY_LANGUAGE = "primaryLanguage"
        const val FULL_HANDLE = "fullHandle"
        const val UCID = "ucid"
        const val HANDLE_CONFIGURATION = "handleConfiguration"
        const val MIN_HANDLE_LENGTH = "minHandleLength"
        const val MAX_HANDLE_LENGTH = "maxHandleLength"
        const val HANDLE_PATTERN = "handlePattern"
        const val IS_HANDLE_REQUIRED = "isHandleRequired"
    }
}

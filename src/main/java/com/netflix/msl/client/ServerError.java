/*
 * Holds a fixed set of message options and data and hands them back through the NetworkError
 * interface methods. Instances come only from the builder returned by valueOf(). The builder's
 * AuthFailureError() passes its fields to the private constructor, which replaces null flags and a
 * null crypto-context map with defaults. Callers then read the values, may have the payload
 * written out through JSONException(values), and can compare or hash instances by value over all
 * twelve fields.
 */
package com.netflix.msl.client;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.e.TimeoutError;
import com.netflix.msl.g.JSONException;
import com.netflix.msl.io.start;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class ServerError implements com.netflix.msl.e.NetworkError {

    /**
     * Each call returns a new builder with every field unset, so builders are never shared between
     * callers.
     */
    public static NoConnectionError valueOf(){
        return new NoConnectionError();
    }

    @Override
    public JSONException AuthFailureError(com.netflix.msl.e.NetworkError.NetworkError_2 failure, boolean b, boolean b1) {
        // Returns the stored user auth data only when no failure is passed and b1 is true. Every
        // other combination returns null; for example, a non-null failure with b1 true still
        // yields null.
        if(failure == null && b1)
            return userAuthData;
        else
            return null;
    }

    @Override
    public Set<com.netflix.msl.b.ParseError> AuthFailureError() throws MslKeyExchangeException {
        // Asks the provider for at most one entry. A null answer becomes an empty set rather than
        // a set holding null, and a non-null one is wrapped in an unmodifiable one-element set.
        com.netflix.msl.b.ParseError error =  keyRequestDataProvider.Logger();
        if(error != null)
            return Collections.singleton(error);
        else
            return Collections.emptySet();
    }

    @Override
    public String EventSender() {
        return userId;
    }

    @Nullable
    @Override
    public String JSONException() {
        return remoteEntityIdentity;
    }

    @Override
    public void JSONException(com.netflix.msl.e.values values) throws IOException {
        // With no payload, nothing is written and the stream stays open for the caller. With a
        // payload, the bytes go out in one write and the stream is closed here, so the caller must
        // not write to it afterwards.
        if(payload != null){
            values.write(payload);
            values.close();
        }
    }

    @Override
    public boolean NetworkError() {
        // Constant for this type: it returns false whatever the builder was given.
        return false;
    }

    /**
     * The stream is neither read nor closed here, so the caller keeps ownership of it.
     */
    @Override
    public void NoConnectionError(start start, InputStream inputStream) {
        //nothing
    }

    private final boolean encrypted;
    private final boolean integrityProtected;
    private final boolean nonReplayable;

    private final boolean sendEntityauthdataWithMasterToken;
    private final boolean restrictEntityauthdataWithMasterTokenToRenewal;
    private final String remoteEntityIdentity;
    private final com.netflix.msl.e.ServerError debugContext;
    private final String userId;
    private final JSONException userAuthData;
    private final byte[] payload;
    private final Request$ResourceLocationType keyRequestDataProvider;
    private final Map<String, com.netflix.msl.d.valueOf> serviceTokenCryptoContexts;

    private ServerError(Boolean encrypted, Boolean integrityProtected, Boolean nonReplayable, String userId, com.netflix.msl.e.ServerError debugContext, JSONException userAuthData, byte[] payload, String remoteEntityIdentity, Request$ResourceLocationType keyRequestDataProvider, Map<String, com.netflix.msl.d.valueOf> serviceTokenCryptoContexts, boolean sendEntityauthdataWithMasterToken, boolean restrictEntityauthdataWithMasterTokenToRenewal) {
        // Null means unset. Encryption and integrity protection default to true and non-replayable
        // defaults to false, so a builder that sets none of the three yields true, true, false.
        this.encrypted = encrypted != null ? encrypted : true;
        this.integrityProtected = integrityProtected != null ? integrityProtected : true;
        this.nonReplayable = nonReplayable != null ? nonReplayable : false;
        this.userId = userId;
        this.debugContext = debugContext;
        this.userAuthData = userAuthData;
        // The array is stored as given, not copied, so later changes to it by the caller alter
        // what equals, hashCode, toString and JSONException(values) see.
        this.payload = payload;
        this.remoteEntityIdentity = remoteEntityIdentity;
        this.keyRequestDataProvider = keyRequestDataProvider;
        this.sendEntityauthdataWithMasterToken = sendEntityauthdataWithMasterToken;
        this.restrictEntityauthdataWithMasterTokenToRenewal = restrictEntityauthdataWithMasterTokenToRenewal;
        // An absent map becomes an empty immutable map, so ParseError() never returns null, and an
        // unset map compares equal to an explicitly empty one.
        this.serviceTokenCryptoContexts = serviceTokenCryptoContexts != null ? serviceTokenCryptoContexts : Collections.<String, com.netflix.msl.d.valueOf>emptyMap();
    }

    @Override
    public void ParseError(TimeoutError jsonObject, boolean b) throws MslException {

    }

    @Override
    public boolean VolleyError() {
        return nonReplayable;
    }

    @Override
    public boolean ServerError() {
        return integrityProtected;
    }

    @Override
    public boolean values() {
        return encrypted;
    }

    @Override
    public com.netflix.msl.client.e.Request$ResourceLocationType NoConnectionError() {
        // Always returns null, so callers of this method must handle a missing value.
        return null;
    }

    @Override
    public boolean Request$ResourceLocationType() {
        return sendEntityauthdataWithMasterToken;
    }

    @Override
    public boolean Request() {
        return restrictEntityauthdataWithMasterTokenToRenewal;
    }

    @Override
    public com.netflix.msl.e.ServerError send() {
        return debugContext;
    }

    @Override
    public Map<String, com.netflix.msl.d.valueOf> ParseError() {
        return serviceTokenCryptoContexts;
    }

    /**
     * Two instances are equal only when all twelve fields match. Strings, context, auth data,
     * provider and map are compared null-safely with equals. The payload is compared by content
     * with Arrays.equals, so two distinct arrays holding the same bytes count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this)
            return true;
        // The class is final, so only another instance of exactly this type can match; a null
        // argument also fails this check and returns false.
        if(!(o instanceof ServerError))
            return false;
        ServerError other = (ServerError) o;
        if(values() != other.values())
            return false;
        if(ServerError() != other.ServerError())
            return false;
        if(VolleyError() != other.VolleyError())
            return false;
        if(sendEntityauthdataWithMasterToken != other.sendEntityauthdataWithMasterToken)
            return false;
        if(restrictEntityauthdataWithMasterTokenToRenewal != other.restrictEntityauthdataWithMasterTokenToRenewal)
            return false;
        String thisRemote = JSONException();
        String otherRemote = other.JSONException();
        if(thisRemote == null ? otherRemote != null : !thisRemote.equals(otherRemote))
            return false;
        com.netflix.msl.e.ServerError thisContext = send();
        com.netflix.msl.e.ServerError otherContext = other.send();
        if(thisContext == null ? otherContext != null : !thisContext.equals(otherContext))
            return false;
        String thisUser = EventSender();
        String otherUser = other.EventSender();
        if(thisUser == null ? otherUser != null : !thisUser.equals(otherUser))
            return false;
        if(userAuthData == null ? other.userAuthData != null : !userAuthData.equals(other.userAuthData))
            return false;
        if(!Arrays.equals(payload, other.payload))
            return false;
        if(keyRequestDataProvider == null ? other.keyRequestDataProvider != null : !keyRequestDataProvider.equals(other.keyRequestDataProvider))
            return false;
        if(serviceTokenCryptoContexts == null ? other.serviceTokenCryptoContexts != null : !serviceTokenCryptoContexts.equals(other.serviceTokenCryptoContexts))
            return false;
        return true;
    }

    /**
     * Mixes the same fields as equals, so equal instances always hash alike. Each step multiplies
     * by 59 and adds 79 or 97 for a true or false flag, 43 for a null reference, or the field's
     * own hash, with int overflow wrapping silently. For example, with encrypted true the first
     * step gives 1 * 59 + 79 = 138, and with it false, 156. A null payload adds 0, because
     * Arrays.hashCode(null) is 0.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + (values() ? 79 : 97);
        result = result * 59 + (ServerError() ? 79 : 97);
        result = result * 59 + (VolleyError() ? 79 : 97);
        result = result * 59 + (sendEntityauthdataWithMasterToken ? 79 : 97);
        result = result * 59 + (restrictEntityauthdataWithMasterTokenToRenewal ? 79 : 97);
        String remote = JSONException();
        result = result * 59 + (remote == null ? 43 : remote.hashCode());
        com.netflix.msl.e.ServerError context = send();
        result = result * 59 + (context == null ? 43 : context.hashCode());
        String user = EventSender();
        result = result * 59 + (user == null ? 43 : user.hashCode());
        result = result * 59 + (userAuthData == null ? 43 : userAuthData.hashCode());
        result = result * 59 + Arrays.hashCode(payload);
        result = result * 59 + (keyRequestDataProvider == null ? 43 : keyRequestDataProvider.hashCode());
        result = result * 59 + (serviceTokenCryptoContexts == null ? 43 : serviceTokenCryptoContexts.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The payload is printed element by element through Arrays.toString, so long payloads
        // produce long strings.
        return "ClientRequestMessageContext(encrypted=" + values() + ", integrityProtected=" + ServerError() + ", nonReplayable=" + VolleyError() + ", sendEntityauthdataWithMasterToken=" + this.sendEntityauthdataWithMasterToken + ", restrictEntityauthdataWithMasterTokenToRenewal=" + this.restrictEntityauthdataWithMasterTokenToRenewal + ", remoteEntityIdentity=" + JSONException() + ", debugContext=" + send() + ", userId=" + EventSender() + ", userAuthData=" + this.userAuthData + ", payload=" + Arrays.toString(this.payload) + ", keyRequestDataProvider=" + this.keyRequestDataProvider + ", serviceTokenCryptoContexts=" + this.serviceTokenCryptoContexts + ")";
    }

    /**
     * Mutable builder in which each setter stores one value and returns this for chaining.
     * Overloads share names and are picked by the argument's static type, so JSONException(true)
     * sets the renewal restriction while NoConnectionError(true) sets the master-token flag. A
     * bare null passed to JSONException or ParseError is ambiguous and will not compile without a
     * cast.
     */
    public static class NoConnectionError {

        NoConnectionError() {
        }

        private Boolean encrypted;
        private Boolean integrityProtected;
        private Boolean nonReplayable;
        private String userId;
        private com.netflix.msl.e.ServerError debugContext;
        private JSONException userAuthData;
        private byte[] payload;
        private String remoteEntityIdentity;
        private Request$ResourceLocationType keyRequestDataProvider;
        private Map<String, com.netflix.msl.d.valueOf> serviceTokenCryptoContexts;
        /**
         * These primitive flags default to false when never set, unlike the three Boolean fields,
         * whose null the constructor replaces.
         */
        private boolean sendEntityauthdataWithMasterToken;
        private boolean restrictEntityauthdataWithMasterTokenToRenewal;

        public NoConnectionError AuthFailureError(JSONException userAuthData) {
            this.userAuthData = userAuthData;
            return this;
        }

        /**
         * Builds a new instance from the current values on each call and leaves the builder
         * usable. Calling it again without changes yields an equal instance that shares the same
         * payload array and map.
         */
        public ServerError AuthFailureError() {
            return new ServerError(encrypted, integrityProtected, nonReplayable, userId, debugContext, userAuthData, payload, remoteEntityIdentity, keyRequestDataProvider, serviceTokenCryptoContexts, sendEntityauthdataWithMasterToken, restrictEntityauthdataWithMasterTokenToRenewal);
        }

        public NoConnectionError JSONException(Request$ResourceLocationType keyRequestDataProvider) {
            this.keyRequestDataProvider = keyRequestDataProvider;
            return this;
        }

        public NoConnectionError JSONException(com.netflix.msl.e.ServerError debugContext) {
            this.debugContext = debugContext;
            return this;
        }

        public NoConnectionError JSONException(boolean restrictEntityauthdataWithMasterTokenToRenewal) {
            this.restrictEntityauthdataWithMasterTokenToRenewal = restrictEntityauthdataWithMasterTokenToRenewal;
            return this;
        }

        public NoConnectionError JSONException(byte[] payload) {
            this.payload = payload;
            return this;
        }

        public NoConnectionError NoConnectionError(boolean sendEntityauthdataWithMasterToken) {
            this.sendEntityauthdataWithMasterToken = sendEntityauthdataWithMasterToken;
            return this;
        }

        /**
         * The parameter is a boxed Boolean, so passing null restores the build-time default of
         * false.
         */
        public NoConnectionError ParseError(Boolean nonReplayable) {
            this.nonReplayable = nonReplayable;
            return this;
        }

        public NoConnectionError ParseError(String userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public String toString() {
            return "ClientRequestMessageContext.ClientRequestMessageContextBuilder(encrypted=" + this.encrypted + ", integrityProtected=" + this.integrityProtected + ", nonReplayable=" + this.nonReplayable + ", userId=" + this.userId + ", debugContext=" + this.debugContext + ", userAuthData=" + this.userAuthData + ", payload=" + Arrays.toString(this.payload) + ", remoteEntityIdentity=" + this.remoteEntityIdentity + ", keyRequestDataProvider=" + this.keyRequestDataProvider + ", serviceTokenCryptoContexts=" + this.serviceTokenCryptoContexts + ", sendEntityauthdataWithMasterToken=" + this.sendEntityauthdataWithMasterToken + ", restrictEntityauthdataWithMasterTokenToRenewal=" + this.restrictEntityauthdataWithMasterTokenToRenewal + ")";
        }
    }
}

/*
 * Builds and parses application-scheme entity authentication data made of an identity, an optional
 * device unique id, an application key id and version, an optional device token, and an HMAC. The
 * public constructor assigns the fields, then signs their concatenation from getAuthData with the
 * given Signer and keeps the signature as appHmac. The MslObject constructor reads all six fields
 * back as stored. toMslObject writes them under the same keys, and equals and hashCode cover every
 * field.
 */
package com.netflix.msl.c;

import com.netflix.msl.MslCryptoError;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslError;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.client.c.Signer;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.MslEncoderFactory;
import com.netflix.msl.io.MslEncoderFormat;
import com.netflix.msl.io.MslObject;
import com.netflix.msl.j.AppKeyInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

/**
 * Application-based entity authentication data.
 *
 * <p>
 * The identity returned by this entity authentication data is
 * {@code identity}.
 */
public final class AppAuthData extends EntityAuthenticationData {
    /**
     * Construct a new application entity authentication data instance from
     * the provided MSL object.
     *
     * @param mo MSL object.
     * @throws MslEncodingException if there is an error parsing the data.
     */
    AppAuthData(final MslObject mo) throws MslEncodingException {
        // The scheme is fixed to APP for both construction paths.
        super(EntityAuthenticationScheme.APP);
        try {
            identity = mo.getString(KEY_IDENTITY);
            // A missing device unique id becomes the empty string rather than null, so getAuthData
            // appends zero bytes for it.
            deviceUniqueId = mo.getString(KEY_DEVICE_UNIQUE_ID, "");
            final String appId = mo.getString(KEY_APP_ID);
            final int keyVersion = mo.getInt(KEY_APP_KEY_VERSION);
            appKeyInfo = new AppKeyInfo(appId, keyVersion);
            // The device token is the only byte field that may be absent, and it is then null. A
            // missing identity, app id, key version or HMAC throws MslEncoderException.
            deviceToken = mo.getBytes(KEY_DEVICE_TOKEN, null);
            appHmac = mo.getBytes(KEY_APP_HMAC);
        } catch (final MslEncoderException e) {
            // Any missing or mistyped required field is reported as UNAUTHENTICATED_AUTHDATA, with
            // the whole object in the message.
            throw new MslEncodingException(MslError.UNAUTHENTICATED_AUTHDATA, "unauthenticated authdata " + mo, e);
        }
    }

    /**
     * Create a new application-based entity authentication data instance
     * with the provided identity.
     *
     * @param identity the entity identity.
     * @throws MslCryptoException if there is a problem computing the HMAC.
     * @throws MslEntityAuthException declared by the authentication data
     *         serialization.
     */
    public AppAuthData(final String identity, final String deviceUniqueId, final AppKeyInfo appKeyInfo, final Signer signer, final byte[] deviceToken) throws MslEntityAuthException, MslCryptoException {
        super(EntityAuthenticationScheme.APP);
        // Every field read by getAuthData must be assigned before the signing call below, or it
        // would dereference null.
        this.identity = identity;
        this.deviceUniqueId = deviceUniqueId;
        this.appKeyInfo = appKeyInfo;
        this.deviceToken = deviceToken;

        // Create HMAC.
        try {
            // The stored HMAC is the signature over exactly the bytes getAuthData returns now.
            this.appHmac = signer.sign(getAuthData()).getSignature();
        } catch (final MslCryptoException e) {
            // Signer failures are rewrapped as SIGNATURE_FAILURE with the original as the cause.
            throw new MslCryptoException(MslCryptoError.SIGNATURE_FAILURE, e);
        }
    }

    /**
     * Return the authentication data to be used for HMAC computation.
     *
     * @throws MslEntityAuthException declared for the serialization.
     */
    private byte[] getAuthData() throws MslEntityAuthException {
        try {
            // Fields are appended in a fixed order with no separators or lengths. For example,
            // identity "a", device id "b", app id "c", version 3 and no token give the UTF-8 bytes
            // of "abc3".
            final ByteArrayOutputStream authData = new ByteArrayOutputStream();
            authData.write(identity.getBytes(StandardCharsets.UTF_8));

            // A null device unique id contributes nothing, the same as an empty one.
            if (deviceUniqueId != null) {
                authData.write(deviceUniqueId.getBytes(StandardCharsets.UTF_8));
            }

            authData.write(appKeyInfo.getAppId().getBytes(StandardCharsets.UTF_8));
            // The key version is appended as decimal text, so version 12 adds the two bytes "1"
            // and "2".
            authData.write(String.valueOf(appKeyInfo.getKeyVersion()).getBytes(StandardCharsets.UTF_8));

            if (deviceToken != null) {
                authData.write(deviceToken);
            }
            return authData.toByteArray();
        } catch (final IOException e) {
            // The IOException comes from the checked signature of OutputStream.write(byte[]); it
            // is rethrown unchecked without the cause.
            throw new MslInternalException("Failed to serialize authdata for appid  hmac");
        }
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.c.EntityAuthenticationData#toMslObject(com.netflix.msl.io.MslEncoderFactory, com.netflix.msl.io.MslEncoderFormat)
     */
    @Override
    public MslObject toMslObject(final MslEncoderFactory encoder, final MslEncoderFormat format) {
        // The HMAC is written as stored and is not recomputed here.
        final MslObject mo = encoder.createObject();
        mo.put(KEY_IDENTITY, identity);
        mo.put(KEY_DEVICE_UNIQUE_ID, deviceUniqueId);
        mo.put(KEY_APP_ID, appKeyInfo.getAppId());
        mo.put(KEY_APP_KEY_VERSION, appKeyInfo.getKeyVersion());
        mo.put(KEY_DEVICE_TOKEN, deviceToken);
        mo.put(KEY_APP_HMAC, appHmac);
        return mo;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.c.EntityAuthenticationData#getIdentity()
     */
    @Override
    public String getIdentity() {
        return identity;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.c.EntityAuthenticationData#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof AppAuthData))
            return false;
        final AppAuthData that = (AppAuthData)obj;
        // Byte arrays are compared by content, and two null tokens count as equal. identity must
        // be non-null on this side.
        return super.equals(obj) &&
            this.identity.equals(that.identity) &&
            Objects.equals(this.deviceUniqueId, that.deviceUniqueId) &&
            Arrays.equals(this.deviceToken, that.deviceToken) &&
            Arrays.equals(this.appHmac, that.appHmac) &&
            this.appKeyInfo.equals(that.appKeyInfo);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.c.EntityAuthenticationData#hashCode()
     */
    @Override
    public int hashCode() {
        // XOR of the same fields equals compares, so equal instances get equal hash codes.
        return super.hashCode() ^
            identity.hashCode() ^
            Objects.hashCode(deviceUniqueId) ^
            appKeyInfo.hashCode() ^
            Arrays.hashCode(appHmac) ^
            Arrays.hashCode(deviceToken);
    }

    /** MSL object keys. */
    private static final String KEY_IDENTITY = "identity";
    private static final String KEY_DEVICE_UNIQUE_ID = "devuniq";
    private static final String KEY_APP_ID = "appid";
    private static final String KEY_APP_KEY_VERSION = "appkeyversion";
    private static final String KEY_DEVICE_TOKEN = "devicetoken";
    private static final String KEY_APP_HMAC = "apphmac";

    /** Entity identity. */
    private final String identity;
    /** Device unique identifier. */
    private final String deviceUniqueId;
    /** Application key information. */
    private final AppKeyInfo appKeyInfo;
    /** Optional device token. */
    private final byte[] deviceToken;
    /** HMAC over the authentication data. */
    private final byte[] appHmac;
}

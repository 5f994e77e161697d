/*
 * Wraps a signature in an envelope of one of two versions. Version 1 is the raw signature bytes
 * with no algorithm; version 2 is an encoded object holding a version, an algorithm name and a
 * signature. parse tries to read the bytes as an encoded object and falls back to version 1
 * whenever the data is not such an object, lacks a version, names an unknown version or algorithm,
 * or fails to decode. In every fallback the whole input becomes the signature. encode writes the
 * form that matches envelopeVersion.
 */
package com.netflix.msl.d;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.io.MslEncoderException;

/**
 * <p>The signature envelope holds a signature and, from version 2 on, the
 * algorithm used to calculate it.</p>
 *
 * <p>A version 2 signature envelope is of the form:</p>
 * {@code {
 *   "version" : "number",
 *   "algorithm" : "string",
 *   "signature" : "binary"
 * }} where:
 * <ul>
 * <li>{@code version} indicates the envelope version</li>
 * <li>{@code algorithm} is the signature algorithm used to calculate the signature</li>
 * <li>{@code signature} contains the signature</li>
 * </ul>
 *
 */
public final class ServerError {

    /** Key signature algorithm */
    private static final String KEY_ALGORITHM = "algorithm";
    /** Key signature */
    private static final String KEY_SIGNATURE = "signature";
    /** Key signature envelope version */
    private static final String KEY_VERSION = "version";

    /** Signature envelope version . */
    public static enum Version {
        V1,
        V2;

        /**
         * Only 1 and 2 are accepted; any other number throws IllegalArgumentException, which parse
         * catches to fall back to version 1.
         */
        public static Version fromValue(int version) {
            switch (version) {
                case 1:
                    return V1;
                case 2:
                    return V2;
                default:
                    throw new IllegalArgumentException("Unknown signature envelope version.");
            }
        }

        public final int getValue() {
            switch (this) {
                case V1:
                    return 1;
                case V2:
                    return 2;
                // Not reached while only V1 and V2 exist; it gives every path of the switch a
                // result.
                default:
                    throw new MslInternalException("No integer value defined for version " + this + ".");
            }
        }
    }

    /**
     * Create a new signature envelope.
     *
     * @param signature the signature.
     */
    public ServerError(final byte[] signature) {
        // A version 1 envelope carries no algorithm, so algorithm stays null for it.
        this.envelopeVersion = Version.V1;
        this.algorithm = null;
        this.signature = signature;
    }

    /**
     * Private, so a version 2 envelope is made only by parse, from decoded fields.
     */
    private ServerError(final com.netflix.msl.NoConnectionError.NetworkError algorithm, final byte[] signature) {
        this.envelopeVersion = Version.V2;
        this.algorithm = algorithm;
        this.signature = signature;
    }

    /**
     * <p>Create a signature envelope from its byte representation.</p>
     *
     * <p>If no encodings are known to contain the data a signature envelope will
     * be returned with the signature set to the given byte representation.</p>
     *
     * @param data the signature envelope byte representation.
     * @param encoder MSL encoder factory.
     * @return a signature envelope.
     * @throws com.netflix.msl.MslCryptoException if an error occurs.
     */
    public static ServerError parse(final byte[] data, final com.netflix.msl.io.Request encoder) throws MslCryptoException, MslEncodingException {
        // Attempt to parse the data. If we can't see a data envelope then
        // we have a legacy signature envelope.
        com.netflix.msl.io.sendPriority envelope = null;
        try {
            // The encoder is asked to parse only when
            // com.netflix.msl.io.VolleyError.NetworkError(data) returns non-null; otherwise
            // envelope stays null and the data is treated as version 1.
            if (com.netflix.msl.io.VolleyError.NetworkError(data) != null) {
                envelope = encoder.ParseError(data);
            }
        } catch (final MslEncoderException e) {
            // Ignore this as we will treat it as a legacy envelope.
        }
        final Version version;
        // An envelope without a version key counts as version 1, the same as data that did not
        // decode.
        if (envelope == null || !envelope.Request(KEY_VERSION)) {
            version = Version.V1;
        } else {
            try {
                // A version number such as 3 makes fromValue throw, and the whole input is
                // returned as a version 1 signature.
                version = Version.fromValue(envelope.NoConnectionError(KEY_VERSION));
            } catch (IllegalArgumentException | MslEncoderException e) {
                // This is a legacy signature envelope.
                return new ServerError(data);
            }
        }

        // The rest depends on the version.
        switch (version) {
            case V1:
                // For version 1 the signature is the full input, even if it decoded as an object.
                return new ServerError(data);
            case V2:
                try {
                    // An algorithm name that is not recognised throws IllegalArgumentException,
                    // and a failure reading either field throws MslEncoderException; both lead to
                    // a version 1 envelope built from the whole input.
                    final com.netflix.msl.NoConnectionError.NetworkError algorithm = com.netflix.msl.NoConnectionError.NetworkError.NetworkError(envelope.valueOf(KEY_ALGORITHM));
                    final byte[] signature = envelope.JSONException(KEY_SIGNATURE);
                    return new ServerError(algorithm, signature);
                } catch (final MslEncoderException e) {
                    // This is a legacy signature envelope.
                    return new ServerError(data);
                } catch (final IllegalArgumentException e) {
                    // The algorithm is unknown; treat as a legacy envelope.
                    return new ServerError(data);
                }
            default:
                // Not reached while only two versions exist; the message includes the input passed
                // through com.netflix.msl.i.JSONException.NetworkError.
                throw new MslCryptoException(com.netflix.msl.JSONException.removeExclusiveContext, "signature envelope " + com.netflix.msl.i.JSONException.NetworkError(data));
        }
    }

    /**
     * @return the signature.
     */
    public final byte[] getSignature() {
        // The stored array itself is returned, so changes made by the caller alter this envelope.
        return signature;
    }

    /**
     * Return the signature envelope byte representation of this signature envelope.
     *
     * @param encoder MSL encoder factory.
     * @param format the encoder format.
     * @return the signature envelope byte representation.
     * @throws com.netflix.msl.io.MslEncoderException if there is an error encoding the data.
     */
    public final byte[] encode(final com.netflix.msl.io.Request encoder, final com.netflix.msl.io.VolleyError format) throws MslEncoderException {
        switch (envelopeVersion) {
            case V1:
                // Version 1 encodes to the bare signature bytes, ignoring format; parse reads them
                // back as version 1 unless they happen to decode as an object with a valid
                // version.
                return signature;
            case V2:
                final com.netflix.msl.io.sendPriority envelope = encoder.AuthFailureError();
                // The version number, algorithm name and signature go under the same three keys
                // that parse reads back.
                envelope.JSONException(KEY_VERSION, Integer.valueOf(envelopeVersion.getValue()));
                envelope.JSONException(KEY_ALGORITHM, (Object) algorithm.name());
                envelope.JSONException(KEY_SIGNATURE, signature);
                return encoder.ParseError(envelope, format);
            default:
                throw new MslInternalException("Signature envelope version " + envelopeVersion + " encoding unsupported.");
        }
    }

    /** Signature envelope version. */
    private final Version envelopeVersion;
    /** Signature algorithm. */
    private final com.netflix.msl.NoConnectionError.NetworkError algorithm;
    /** Signature bytes. */
    private final byte[] signature;
}

/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: a Signer over an application key: HMAC-SHA256 with the key.
 */
package com.netflix.msl.client.c;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class NetworkError implements Signer {
    private final byte[] key;

    public NetworkError(byte[] key) {
        this.key = key;
    }

    @Override
    public Signature sign(byte[] data) throws com.netflix.msl.MslCryptoException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return new Signature(mac.doFinal(data));
        } catch (Exception e) {
            throw new com.netflix.msl.MslCryptoException(com.netflix.msl.MslCryptoError.SIGNATURE_FAILURE, e);
        }
    }
}

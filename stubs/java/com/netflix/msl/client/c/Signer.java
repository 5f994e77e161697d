/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: signs data; sign(data).getSignature() is the signature.
 */
package com.netflix.msl.client.c;

public interface Signer {
    Signature sign(byte[] data) throws com.netflix.msl.MslCryptoException;

    final class Signature {
        private final byte[] signature;

        public Signature(byte[] signature) {
            this.signature = signature;
        }

        public byte[] getSignature() {
            return signature;
        }
    }
}

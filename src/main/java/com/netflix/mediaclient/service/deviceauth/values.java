package com.netflix.mediaclient.service.deviceauth;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * Reads the SSO token another Netflix game left in the NGP store; a token written by a package whose
 * SSO tokens the SDK configuration revokes (ssoRevokedAppPackages) is not used.
 */
public final class values {
    private static final String TAG = "nf_sso_store";

    private values() {
    }

    public interface ParseError {
        /** The SSO record, or null when there is none with a token. */
        void AuthFailureError(NgpStoreApi.NgpSsoStoreBlob blob);
    }

    public static void NetworkError(final String trace, NgpStoreApi storeApi, final ParseError callback) {
        storeApi.readSsoStore(new NgpStoreApi.ParseError<NgpStoreApi.NgpSsoStoreBlob>() {
            @Override
            public boolean isResponseValid(NgpStoreApi.NgpSsoStoreBlob responseData) {
                return responseData != null && responseData.ssoToken != null && !NetflixPlatformProvider.getNetflixPlatform()
                        .NoConnectionError(com.netflix.mediaclient.service.c.ParseError.class).Request$ResourceLocationType().contains(responseData.writer);
            }

            @Override
            public void onNgpStoreReadDone(NgpStoreApi.NgpSsoStoreBlob responseData) {
                Log.AuthFailureError(TAG, "%s readSsoStore done, token found: %b", trace, responseData != null);
                callback.AuthFailureError(responseData);
            }
        });
    }
}

/*
 * Defines the report for MSL error code 204055, the entity authentication rate limit, which
 * AuthFailureError.create selects by that code. Handling it sends one event whose values record
 * whether a master token and its crypto context exist and how much space is free.
 */
package com.netflix.msl.client.error;

import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

// MSL entity authentication rate limit was triggered.
final class JSONException extends ParseError {
    static int ERROR_CODE = 204055;

    JSONException(@NonNull final com.netflix.msl.e.JSONException requestError, @NonNull final com.netflix.msl.client.NoConnectionError entry) {
        super(requestError, entry);
    }

    /**
     * Returning ERROR_CODE ties this report to the number that create() compares against.
     */
    @Override
    final int ParseError() {
        return ERROR_CODE;
    }

    @Override
    public final void JSONException() {
        boolean masterTokenExist;
        boolean cryptoContextExists;
        final com.netflix.msl.j.NetworkError masterToken = NetworkError.VolleyError().ParseError();
        masterTokenExist = masterToken != null;
        if (masterTokenExist) {
            // The crypto context is looked up only when a master token exists, so a missing token
            // reports both values as false.
            cryptoContextExists = NetworkError.VolleyError().ParseError(masterToken) != null;
        } else {
            cryptoContextExists = false;
        }
        // Get available file system size
        final File data = Environment.getDataDirectory();
        final StatFs statFs = new StatFs(data.getAbsolutePath());
        // Free bytes are available blocks times block size; for example, 1000 blocks of 4096 bytes
        // give 4096000.
        final long availableFileSystem = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();

        final Map<String, String> jsExceptionRef = new HashMap<String, String>();
        jsExceptionRef.put("masterTokenExist", String.valueOf(masterTokenExist));
        jsExceptionRef.put("cryptoContextExists", String.valueOf(cryptoContextExists));
        jsExceptionRef.put("availableFileSystem", String.valueOf(availableFileSystem));

        // All three values are sent as strings in the map, with null as the second argument.
        NetworkError.EventSender().NoConnectionError("MSL error 204055: Entity auth rate limit tripped.", null, jsExceptionRef);
    }
}

/*
 * Collects stateless static helpers that read the app's own package record from the PackageManager
 * (launch intent, version, install and update times), convert between bytes and upper-case hex,
 * add block padding, compare byte arrays and draw bounded random longs. Alongside them, an
 * instance holds one device serial number and answers the interface method NetworkError, which
 * accepts or rejects an identity for a given scheme. The static helpers share no state. Only
 * NetworkError reads the esn field, so an instance used for the identity-checked schemes must be
 * built with the one-argument constructor.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.mediaclient.Log;
import com.netflix.msl.MslEntityAuthException;

import java.util.Random;

/**
 * Common general utility functions for dabling with devices.
 *
 */
public final class AuthFailureError implements com.netflix.msl.i.AuthFailureError {
    /**
     * Set only by the one-argument constructor and compared against the identity in NetworkError;
     * it stays null when the no-argument constructor is used.
     */
    private String esn;

    public AuthFailureError() {
    }

    /**
     * Device Utilities.
     * @param esn the Electronic Serial Number of the device.
     */
    public AuthFailureError(String esn) {
        // Whitespace-only input counts as missing, so "  " is rejected just like null or the empty
        // string.
        if (esn == null || "".equals(esn.trim())) {
            throw new IllegalArgumentException("ESN missing!");
        }
        this.esn = esn;
    }

    /**
     * Provided the secure random number generator and generate a long value that is less then 2^53.
     *
     * @param aSecureRandom the secure random user to generate the random value.
     * @return random long value that is less then 2^53.
     */
    public static long generateRandomLong(com.netflix.msl.i.ParseError aSecureRandom) {
        // The Random comes from the passed object's ServerError method, so the quality of the
        // values depends on what that returns.
        final Random aRandom = aSecureRandom.ServerError();
        long newLong;
        do {
            // The mask keeps the low 53 bits, so every draw lies in 0 to 2^53 - 1; the loop
            // re-draws anything negative or above 2^53.
            newLong = aRandom.nextLong() & 0x001FFFFFFFFFFFFFL;
        } while (newLong < 0 || newLong > 9007199254740992L);
        return newLong;
    }

    /**
     * Retrieves the launch {@link Intent} for the current package from the given {@link Context}.
     * The {@link Intent} can be null if there is no launch activity defined for the package.
     */
    @Nullable
    public static Intent getLaunchIntent(@NonNull Context context) {
        try {
            // Looks up the app's own package; a missing package and a null record both give null,
            // as does a package with no launcher activity.
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            if (packageInfo == null) {
                return null; // should never happen
            }
            return context.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null; // should never happen
        }
    }

    /**
     * Convert bytes to upper-case hex.
     *
     * @param bytes bytes to convert
     * @return hex value of the bytes.
     */
    public static String bytesToHex(byte[] bytes) {
        final String HEX = "0123456789ABCDEF";
        // A null array gives the empty string rather than throwing.
        if (bytes == null)
            return "";

        StringBuilder sb = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // The shift is arithmetic, so a negative byte sign-extends and masking with 0x0F
            // removes that: byte -1 (0xFF) gives -1 & 15 = 15 for both digits, producing "FF".
            sb.append(HEX.charAt((bytes[i] >> 4) & 0x0F))
                    .append(HEX.charAt(bytes[i] & 0x0F));
        }
        return sb.toString();
    }

    /**
     * Retrieves the name and code of the version.
     *
     * @param applicationContext is the Android context
     * @return name and code of the version using the pattern "$VERSION_NAME $VERSION_CODE" or null if something goes wrong.
     */
    @Nullable
    public static String getVersionNameAndCode(@NonNull final Context applicationContext) {
        // A null context is rejected before the try, so it throws instead of falling into the
        // catch and returning null.
        if (applicationContext == null) {
            throw new IllegalArgumentException("Context cannot be null!");
        }
        try {
            final PackageInfo packageInfo = applicationContext.getPackageManager()
                    .getPackageInfo(applicationContext.getPackageName(), 0);
            if (packageInfo == null) {
                return null; // should never happen
            }
            final StringBuilder builder = new StringBuilder();
            // StringBuilder appends a null versionName as the text "null"; for name "1.2" and code
            // 34 the result is "1.2 34".
            builder.append(packageInfo.versionName);
            builder.append(" ");
            builder.append(packageInfo.versionCode);
            return builder.toString();
        } catch (final Throwable t) {
            // Every Throwable, not only NameNotFoundException, is turned into null here.
            return null; // should never happen
        }
    }

    /**
     * Retrieves the first install time of the application.
     *
     * @param context is the Android context
     * @return first install time of the application (ms since epoch) or -1 if something goes wrong.
     */
    public static long getFirstInstallTime(@NonNull final Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // Only NameNotFoundException is caught; any other failure from the package lookup
            // reaches the caller.
            return packageInfo.firstInstallTime;
        } catch (final PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Retrieves the last update time of the application.
     *
     * @param context is the Android context
     * @return last update time of the application (ms since epoch) or -1 if something goes wrong.
     */
    public static long getLastUpdateTime(@NonNull final Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.lastUpdateTime;
        } catch (final PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * @return current library version.
     */
    public static String getLibraryVersion() {
        return "0.13.0";
    }

    /**
     * Whether two byte arrays are equal in constant time.
     *
     * @param g1 byte array group 1.
     * @param g2 byte array group 2.
     * @return true if the byte array are equal.
     */
    public static boolean constantTimeEquals(final byte[] g1, final byte[] g2) {
        // Differing lengths return at once, so only equal-length arrays get the full scan; a null
        // array throws NullPointerException.
        if (g1.length != g2.length)
            return false;

        int result = 0;
        for (int i = 0; i < g1.length; ++i) {
            // Each XOR is zero only for matching bytes and OR keeps any set bit, so every byte is
            // visited wherever the first difference lies: {1,2} against {1,3} gives 2 ^ 3 = 1, so
            // false.
            result |= g1[i] ^ g2[i];
        }
        return result == 0;
    }

    public static byte[] hexToBytes(final String hex) {
        // Integer division drops a trailing odd character, so "ABC" yields one byte; digits may be
        // upper or lower case.
        final int len = hex.length() / 2;
        final byte[] bytes = new byte[len];
        for (int i = 0; i < len; ++i) {
            final int index = i * 2;
            final String hexStr = hex.substring(index, index + 2);
            // Parsing as an int and then narrowing maps "FF" to 255 and then to byte -1; a non-hex
            // pair throws NumberFormatException.
            bytes[i] = Integer.valueOf(hexStr, 16).byteValue();
        }
        return bytes;
    }

    public static byte[] addPkcs7Padding(final byte[] input) {
        if (input == null) throw new IllegalArgumentException("Input array is null!");
        Log.NetworkError("nf_crypto", "Array size: " + input.length);
        Log.NetworkError("nf_crypto", "Block size: " + 16);

        // The pad length is 1 to 16 and never 0: 20 bytes give 20 % 16 = 4 and so 12 pad bytes (32
        // in total), while a 16-byte input gets a whole extra block of 16 bytes each valued 16.
        final byte padding = (byte) (16 - (input.length % 16));
        Log.NetworkError("nf_crypto", "Padding: " + padding);

        final byte[] output = new byte[input.length + padding];
        for (int i = 0; i < input.length; i++) {
            output[i] = input[i];
        }
        for (int i = 0; i < padding; i++) {
            output[input.length + i] = padding;
        }
        return output;
    }

    /**
     * Retrieves the version name of the given {@link Context}.
     *
     * @return the application version name or null if something goes wrong.
     */
    public static String getVersionName(@NonNull final Context applicationContext) {
        if (applicationContext == null) {
            throw new IllegalArgumentException("Context cannot be null!");
        }
        try {
            final PackageInfo packageInfo = applicationContext.getPackageManager()
                    .getPackageInfo(applicationContext.getPackageName(), 0);
            if (packageInfo == null) {
                return null; // should never happen
            }
            // Unlike getVersionNameAndCode, this returns versionName as is, so a package with no
            // version name also gives null.
            return packageInfo.versionName;
        } catch (final Throwable t) {
            return null; // should never happen
        }
    }

    @Override
    public final void NetworkError(String identity, com.netflix.msl.c.values scheme) throws MslEntityAuthException {
        // The first two schemes pass only when identity equals esn, so a different identity for
        // them falls through to the exception; the equals call also needs esn to have been set by
        // the one-argument constructor.
        if (scheme == com.netflix.msl.c.values.AuthFailureError || scheme == com.netflix.msl.c.ServerError.valueOf) {
            if (esn.equals(identity)) {
                return;
            }
        } else if (scheme == com.netflix.msl.c.ServerError.JSONException) {
            // These two schemes are accepted for any identity, without looking at esn.
            return;
        } else if (scheme == com.netflix.msl.c.ServerError.ServerError) {
            return;
        }
        // Reached for every other scheme and for an identity mismatch on the first two; the
        // message carries the identity and the scheme's AuthFailureError text.
        throw new MslEntityAuthException(com.netflix.msl.JSONException.getSequence, "Authentication Scheme for Device Type Not Supported " + identity + ":" + scheme.AuthFailureError());
    }

    // The names the SDK's callers use for the helpers above.
    public static long NetworkError(@NonNull final Context context) {
        return getFirstInstallTime(context);
    }

    public static long NoConnectionError(@NonNull final Context context) {
        return getLastUpdateTime(context);
    }

    public static byte[] NoConnectionError(final String hex) {
        return hexToBytes(hex);
    }

    public static String ParseError(@NonNull final Context applicationContext) {
        return getVersionName(applicationContext);
    }
}

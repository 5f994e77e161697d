/*
 * Answers device-shape questions (tablet, smart display, television, total memory) from Android
 * system services and Build fields. Tablet and smart-display answers are cached in static ints
 * where -1 means unknown, 0 false and 1 true, and total memory in an AtomicLong, so each is
 * computed at most once per process unless deviceTypeOverride is set. isTablet depends on
 * isSmartDisplay, which in turn uses isAmazonDeskMode and isFireTabletModel.
 */
package com.netflix.mediaclient.util;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.VisibleForTesting;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Provide device capability information.
 *
 */
public final class DeviceCapabilities {
    private static int cachedSmartDisplay = -1;
    private static int cachedTablet = -1;
    @VisibleForTesting
    private static valueOf deviceTypeOverride = null;
    @VisibleForTesting
    private static AtomicLong cachedTotalMem = new AtomicLong(-1);

    public static boolean isEnabled() {
        return true;
    }

    public static boolean hasChromiumArc(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager != null && packageManager.hasSystemFeature("org.chromium.arc");
    }

    private static boolean isFireTabletModel() {
        String str = Build.MODEL;
        if (str != null) {
            int c = -1;
            // Switching on hashCode and then confirming with equals keeps a hash collision from
            // matching; only the five listed model strings return true, and a null model returns
            // false.
            switch (str.hashCode()) {
                case 62162489:
                    if (str.equals("AEOBP")) {
                        c = 0;
                    }
                    break;
                case 62162512:
                    if (str.equals("AEOCH")) {
                        c = 1;
                    }
                    break;
                case 62162527:
                    if (str.equals("AEOCW")) {
                        c = 2;
                    }
                    break;
                case 62162766:
                    if (str.equals("AEOKN")) {
                        c = 3;
                    }
                    break;
                case 62163032:
                    if (str.equals("AEOTA")) {
                        c = 4;
                    }
                    break;
                default:
                    break;
            }
            if (c == 0 || c == 1 || c == 2 || c == 3 || c == 4) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Determines if the device is a tablet.
     *
     * 1)If the device is a TV, a smart display, has Chromium ARC or no default display then it is treated as a tablet.
     * 2)Otherwise, if smallest screen width is >= 600 consider the device a tablet.
     *
     * @return true if the device is a tablet, false otherwise.
     */
    public static boolean isTablet(Context context) {
        if (deviceTypeOverride != null) {
            if (deviceTypeOverride == valueOf.TABLET) {
                cachedTablet = 1;
            } else {
                cachedTablet = 0;
            }
            return cachedTablet == 1;
        }
        if (cachedTablet < 0) {
            PackageManager packageManager = context.getPackageManager();
            // The device is a tablet outright if it has the Chromium ARC feature, is in UI mode
            // type 4 (television), has no display 0, or is a smart display; a null PackageManager
            // counts as lacking ARC. Only otherwise is the screen measured.
            if (((packageManager != null ? !packageManager.hasSystemFeature("org.chromium.arc") : true)) && (((UiModeManager) context.getSystemService("uimode")).getCurrentModeType() != 4) && (((DisplayManager) context.getSystemService("display")).getDisplay(0) != null) && !isSmartDisplay(context)) {
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                boolean z = false;
                // A missing WindowManager or default display leaves z false, caching the device as
                // not a tablet.
                if (windowManager != null) {
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    if (defaultDisplay != null) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        defaultDisplay.getRealMetrics(displayMetrics);
                        // Real metrics include system bars, and the smaller side in dp must reach
                        // 600: 1600x2560 at density 2.0 is 800 dp and counts, while 1080x2340 at
                        // 2.625 is about 411 dp and does not.
                        if (600.0F <= Math.min(displayMetrics.widthPixels / displayMetrics.density, displayMetrics.heightPixels / displayMetrics.density)) {
                            z = true;
                        }
                    }
                }
                if (z) {
                    cachedTablet = 1;
                } else {
                    cachedTablet = 0;
                }
            } else {
                cachedTablet = 1;
            }
        }
        return cachedTablet == 1;
    }

    public static boolean isAmazonDevice() {
        // Case-insensitive substring match on the manufacturer, looser than the exact match in
        // isAmazonDeskMode.
        return Build.MANUFACTURER.toLowerCase(Locale.US).contains("amazon");
    }

    public static boolean hasNoDisplay(Context context) {
        return ((DisplayManager) context.getSystemService("display")).getDisplay(0) == null;
    }


    public static boolean isSmartDisplay(Context context) {
        if (deviceTypeOverride != null) {
            cachedSmartDisplay = deviceTypeOverride == valueOf.SMART_DISPLAY ? 1 : 0;
        } else if (cachedSmartDisplay < 0) {
            cachedSmartDisplay = isAmazonDeskMode(context) ? 1 : 0;
        }
        return cachedSmartDisplay == 1;
    }

    public static boolean isTelevision(Context context) {
        return ((UiModeManager) context.getSystemService("uimode")).getCurrentModeType() == 4;
    }

    public static long getTotalMemoryMb(Context context) {
        // Concurrent first calls may each query ActivityManager, but they store the same total, so
        // the race only repeats work.
        if (cachedTotalMem.get() == -1) {
            AtomicLong atomicLong = cachedTotalMem;
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            atomicLong.set(memoryInfo.totalMem);
        }
        // Integer division by 1024 * 1024 drops the fraction: 4,000,000,000 bytes gives 3814 MB.
        return cachedTotalMem.get() / 1048576;
    }

    private static boolean isAmazonDeskMode(Context context) {
        if ("Amazon".equals(Build.MANUFACTURER) && isFireTabletModel()) {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService("uimode");
            // Mode type 2 is the desk UI mode, so a listed model counts as a smart display only
            // while the UI mode is desk.
            return uiModeManager != null && uiModeManager.getCurrentModeType() == 2;
        }
        return false;
    }

    // The name the SDK's callers use for getTotalMemoryMb.
    public static long valueOf(Context context) {
        return getTotalMemoryMb(context);
    }
}

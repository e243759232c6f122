// Stand-in for an internal class of com.google.mlkit:vision-common (ML Kit; not served here): logs
// the size of an input image (zza). There is no usage-statistics backend; it goes to the log.
package com.google.android.gms.internal.mlkit_vision_common;

import android.util.Log;

public final class zzli {
    private zzli() {}

    public static void zza(zzlg logger, int imageFormat, int inputType, long startMs, int height, int width,
            int byteCount, int rotation) {
        if (Log.isLoggable("MLKit", Log.DEBUG)) {
            Log.d("MLKit", logger.libraryName + " input " + width + "x" + height + ", " + byteCount
                    + " bytes, format " + imageFormat + ", type " + inputType + ", rotation " + rotation);
        }
    }
}

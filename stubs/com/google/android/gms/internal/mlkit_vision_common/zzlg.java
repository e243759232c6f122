// Stand-in for an internal class of com.google.mlkit:vision-common (ML Kit; not served here): the
// usage logger of one ML Kit library, looked up by library name (zzb).
package com.google.android.gms.internal.mlkit_vision_common;

import java.util.HashMap;
import java.util.Map;

public final class zzlg {
    private static final Map<String, zzlg> LOGGERS = new HashMap<>();
    final String libraryName;

    private zzlg(String libraryName) {
        this.libraryName = libraryName;
    }

    public static synchronized zzlg zzb(String libraryName) {
        zzlg logger = LOGGERS.get(libraryName);
        if (logger == null) {
            logger = new zzlg(libraryName);
            LOGGERS.put(libraryName, logger);
        }
        return logger;
    }
}

// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): the platform channel's
// value types, the system UI overlays and the system chrome style (brightness as 1 light, 2 dark, 0 unset).
package io.flutter.embedding.engine.systemchannels;

public class PlatformChannel {
    public enum SystemUiOverlay {
        TOP_OVERLAYS("SystemUiOverlay.top"),
        BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

        public final String encodedName;

        SystemUiOverlay(String encodedName) {
            this.encodedName = encodedName;
        }
    }

    public static class SystemChromeStyle {
        public final Integer statusBarColor;
        public final int statusBarIconBrightness;
        public final Boolean systemStatusBarContrastEnforced;
        public final Integer systemNavigationBarColor;
        public final int systemNavigationBarIconBrightness;
        public final Integer systemNavigationBarDividerColor;
        public final Boolean systemNavigationBarContrastEnforced;

        public SystemChromeStyle(Integer statusBarColor, int statusBarIconBrightness, Boolean systemStatusBarContrastEnforced,
                Integer systemNavigationBarColor, int systemNavigationBarIconBrightness, Integer systemNavigationBarDividerColor,
                Boolean systemNavigationBarContrastEnforced) {
            this.statusBarColor = statusBarColor;
            this.statusBarIconBrightness = statusBarIconBrightness;
            this.systemStatusBarContrastEnforced = systemStatusBarContrastEnforced;
            this.systemNavigationBarColor = systemNavigationBarColor;
            this.systemNavigationBarIconBrightness = systemNavigationBarIconBrightness;
            this.systemNavigationBarDividerColor = systemNavigationBarDividerColor;
            this.systemNavigationBarContrastEnforced = systemNavigationBarContrastEnforced;
        }
    }
}

// Stand-in for androidx.camera:camera-core (CameraX; not served here): a preferred aspect ratio with its fallback rule (d = 16:9 with automatic fallback).
package androidx.camera.core.resolutionselector;

public final class AspectRatioStrategy {
    public static final int RATIO_16_9 = 1;
    public static final int FALLBACK_RULE_AUTO = 1;
    public static final AspectRatioStrategy d = new AspectRatioStrategy(RATIO_16_9, FALLBACK_RULE_AUTO);

    private final int preferredAspectRatio;
    private final int fallbackRule;

    public AspectRatioStrategy(int preferredAspectRatio, int fallbackRule) {
        this.preferredAspectRatio = preferredAspectRatio;
        this.fallbackRule = fallbackRule;
    }
}

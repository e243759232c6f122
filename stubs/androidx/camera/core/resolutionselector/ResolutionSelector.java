// Stand-in for androidx.camera:camera-core (CameraX; not served here): how an output resolution is chosen.
package androidx.camera.core.resolutionselector;

public final class ResolutionSelector {
    private ResolutionSelector() {}

    public static final class Builder {
        /** The aspect-ratio strategy (this build's name for the builder's field). */
        public AspectRatioStrategy a = AspectRatioStrategy.d;
    }
}

// Stand-in for androidx.camera:camera-core (CameraX; not served here): the camera preview stream. No camera exists here, so no frame is ever sent to the surface
// provider.
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    Preview() {}

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() { return new Preview(); }
    }
}

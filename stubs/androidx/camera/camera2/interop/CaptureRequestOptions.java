// Stand-in for androidx.camera:camera-camera2 (CameraX; not served here): capture-request options
// built into an option bundle.
package androidx.camera.camera2.interop;

import androidx.camera.core.impl.MutableOptionsBundle;

public final class CaptureRequestOptions {
    private CaptureRequestOptions() {}

    public static final class Builder {
        /** The options being built (this build's name for the builder's bundle). */
        public final MutableOptionsBundle a = MutableOptionsBundle.create();
    }
}

// Stand-in for androidx.camera:camera-core (CameraX; not served here): the output-size option the app sets, under this build's name (n = target resolution).
package androidx.camera.core.impl;

import android.util.Size;

public final class ImageOutputConfig {
    public static final Config.Option<Size> n = new Config.Option<>("camerax.core.imageOutput.targetResolution");

    private ImageOutputConfig() {}
}

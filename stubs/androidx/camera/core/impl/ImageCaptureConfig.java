// Stand-in for androidx.camera:camera-core (CameraX; not served here): the image-capture options the app sets, under this build's names (J = capture mode,
// K = flash mode, R = JPEG quality).
package androidx.camera.core.impl;

public final class ImageCaptureConfig {
    public static final Config.Option<Integer> J = new Config.Option<>("camerax.core.imageCapture.captureMode");
    public static final Config.Option<Integer> K = new Config.Option<>("camerax.core.imageCapture.flashMode");
    public static final Config.Option<Integer> R = new Config.Option<>("camerax.core.imageCapture.jpegCompressionQuality");

    private ImageCaptureConfig() {}
}

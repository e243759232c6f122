// Stand-in for androidx.camera:camera-core (CameraX; not served here): a source of cameras.
package androidx.camera.core;

public interface CameraProvider {
}

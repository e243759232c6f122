// Stand-in for androidx.camera:camera-core (CameraX; not served here): the base of everything bound to a camera.
package androidx.camera.core;

public abstract class UseCase {
}

// Stand-in for androidx.camera:camera-core (CameraX; not served here): a step of a future chain that returns a future.
package androidx.camera.core.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncFunction<I, O> {
    ListenableFuture<O> apply(I input) throws Exception;
}

// Stand-in for androidx.camera:camera-lifecycle (CameraX; not served here): binds use cases to a
// lifecycle. No camera device exists here; bound use cases are kept until unbound or until the
// lifecycle is destroyed, and they never receive frames.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.CameraProvider;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider implements CameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {}

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        List<UseCase> cases = Arrays.asList(useCases);
        synchronized (bound) {
            bound.addAll(cases);
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner source) {
                synchronized (bound) {
                    bound.removeAll(cases);
                }
            }
        });
    }

    public void unbindAll() {
        synchronized (bound) {
            bound.clear();
        }
    }

    /** unbindAll() under this build's name. */
    public void f() {
        unbindAll();
    }
}

// Stand-in for androidx.camera:camera-extensions (CameraX; not served here). No camera here offers
// vendor extensions: d (isExtensionAvailable) answers false, and a (the extension-enabled
// selector) is the selector itself.
package androidx.camera.extensions;

import android.content.Context;
import androidx.camera.core.CameraProvider;
import androidx.camera.core.CameraSelector;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ExtensionsManager {
    private ExtensionsManager() {}

    public static ListenableFuture<ExtensionsManager> getInstanceAsync(Context context, CameraProvider provider) {
        return Futures.immediateFuture(new ExtensionsManager());
    }

    public boolean d(CameraSelector selector) {
        return false;
    }

    public CameraSelector a(CameraSelector selector) {
        return selector;
    }
}

// Stand-in for androidx.camera:camera-view (CameraX; not served here): the view that shows a camera
// preview. No camera sends frames here, so it stays empty.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    public enum ImplementationMode { PERFORMANCE, COMPATIBLE }

    public enum ScaleType { FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END }

    private ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;
    private ScaleType scaleType = ScaleType.FILL_CENTER;
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {};

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImplementationMode getImplementationMode() { return implementationMode; }

    public void setImplementationMode(ImplementationMode mode) { implementationMode = mode; }

    public ScaleType getScaleType() { return scaleType; }

    public void setScaleType(ScaleType type) { scaleType = type; }

    public Preview.SurfaceProvider getSurfaceProvider() { return surfaceProvider; }
}

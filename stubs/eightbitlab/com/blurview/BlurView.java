// Stand-in for Dimezis BlurView (eightbitlab.com.blurview; JitPack only, not served here): a
// FrameLayout that draws a blurred copy of the root view's content behind its children.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private ViewGroup rootView;
    private BlurAlgorithm algorithm;
    private float blurRadius = 16f;
    private boolean drawingRoot;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        this.rootView = rootView;
        this.algorithm = algorithm;
        setWillNotDraw(false);
        invalidate();
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawingRoot) return;
        if (rootView != null && algorithm != null && getWidth() > 0 && getHeight() > 0) {
            Bitmap snapshot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas snapshotCanvas = new Canvas(snapshot);
            int[] root = new int[2], self = new int[2];
            rootView.getLocationInWindow(root);
            getLocationInWindow(self);
            snapshotCanvas.translate(root[0] - self[0], root[1] - self[1]);
            drawingRoot = true;
            try {
                rootView.draw(snapshotCanvas);
            } finally {
                drawingRoot = false;
            }
            canvas.drawBitmap(algorithm.blur(snapshot, blurRadius), 0f, 0f, null);
        }
        super.draw(canvas);
    }
}

// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): the view a Flutter UI renders into. With no engine attached it stays an empty frame.
package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterView extends FrameLayout {
    private FlutterEngine engine;

    /** Attaches the engine whose UI this view would show; it renders nothing here. */
    public void attachToFlutterEngine(FlutterEngine engine) {
        this.engine = engine;
    }

    /** Detaches the engine attached before, if any. */
    public void detachFromFlutterEngine() {
        this.engine = null;
    }

    public FlutterView(Context context) {
        super(context);
    }

    public FlutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

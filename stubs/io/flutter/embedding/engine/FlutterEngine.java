// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): a Flutter engine. The native engine cannot run here; this one holds its Dart executor and
// navigation channel, and refuses use after destroy().
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final NavigationChannel navigationChannel = new NavigationChannel();
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel();
    private boolean destroyed;

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        checkAlive();
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        checkAlive();
        return navigationChannel;
    }

    public LifecycleChannel getLifecycleChannel() {
        checkAlive();
        return lifecycleChannel;
    }

    public void destroy() {
        destroyed = true;
    }

    private void checkAlive() {
        if (destroyed) throw new IllegalStateException("FlutterEngine was destroyed");
    }
}

// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): tells the
// Dart side the app's lifecycle state. With no Dart side, the latest state is only kept.
package io.flutter.embedding.engine.systemchannels;

public class LifecycleChannel {
    private String state;

    public void appIsResumed() { state = "AppLifecycleState.resumed"; }

    public void appIsInactive() { state = "AppLifecycleState.inactive"; }

    public void appIsPaused() { state = "AppLifecycleState.paused"; }

    public void appIsDetached() { state = "AppLifecycleState.detached"; }
}

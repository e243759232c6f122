// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): the engine's navigation channel (initial route).
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {
    private String initialRoute = "/";

    public void setInitialRoute(String route) {
        initialRoute = route;
    }
}

// Stand-in for the Flutter engine's FlutterInjector (not served), under its R8 name: B() is the shared instance.
package Aa;

public final class h_2 {
    private static h_2 instance;

    public static synchronized h_2 B() {
        if (instance == null) instance = new h_2();
        return instance;
    }
}

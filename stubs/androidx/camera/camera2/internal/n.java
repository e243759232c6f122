// Not CameraX API: string-concatenation helpers that the build's optimiser outlined from the app's
// code and placed in androidx.camera.camera2.internal under the name n. Each joins its arguments
// as string concatenation does ("null" for a null).
package androidx.camera.camera2.internal;

public final class n {
    private n() {}

    public static String C(String a, String b) {
        return a + b;
    }

    public static String l(String a, String b) {
        return a + b;
    }

    public static String D(String a, String b, String c) {
        return a + b + c;
    }

    public static String m(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder x(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}

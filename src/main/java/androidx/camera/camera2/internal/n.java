package androidx.camera.camera2.internal;

/**
 * The app's string-concatenation helpers; R8 merged them into a class of this package. Not CameraX
 * code: a null part is written as "null", as string templates do.
 */
public final class n {
    private n() {}

    public static String C(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String D(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String l(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String m(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static StringBuilder x(Object a, Object b, Object c, Object d, Object e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}

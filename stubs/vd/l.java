// Stand-in for an R8-named internal of a shrunk library (not identifiable here, not served): a = whether the platform's own codec is used; it is not here.
package vd;

public final class l {
    public static boolean a;
}

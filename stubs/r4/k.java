// Stand-in for a Play Core internal component (not served), under its R8 name; r4.j is made from it.
package r4;

public final class k {}

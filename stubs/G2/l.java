// Stand-in for an R8-named library singleton (not served) that a component provider hands out as f.
package G2;

public final class l {
    public static final l f = new l();

    private l() {}
}

// Stand-in for an R8-named library supplier interface (not served): a() the value, c() a reset, d() its name.
package t1;

public interface e_2 {
    Object a();

    void c();

    String d();
}

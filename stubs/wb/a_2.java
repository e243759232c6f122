// Stand-in for an R8-named library provider interface (not served): get() hands out the provided value.
package wb;

public interface a_2 {
    Object get();
}

// Stand-in for an R8-named library timing callback (not served): n(time, label).
package Y4;

public interface c_2 {
    void n(long time, String label);
}

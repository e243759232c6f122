// Stand-in for an R8-named library task interface (not served): run().
package D0;

public interface c_2 {
    void run();
}

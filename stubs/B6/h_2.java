// Stand-in for an R8-named Firebase component interface (not served) that another component takes as a set.
package B6;

public interface h_2 {}

// Stand-in for an R8-named Firebase component interface (not served), named as a class token by u6.d_2.
package A6;

public interface b_2 {}

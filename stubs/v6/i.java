// Stand-in for an R8-named Firebase component interface (not served) whose set v6.d_2 takes.
package v6;

public interface i {}

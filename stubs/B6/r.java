// Stand-in for an R8-named Firebase component (not served) that its registrar builds with no dependencies.
package B6;

public final class r {}

// Stand-in for an R8-named internal of a shrunk library (not identifiable here, not served): the codec type both codec kinds share.
package vd;

public interface l0_2 {
}

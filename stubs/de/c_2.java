// Stand-in for an R8-named Flutter plugin callback interface (not served): d(listener) with the process-text handler.
package de;

public interface c_2 {
    void d(la.h_2 listener);
}

/*
 * Creates a MemberVisitor for each ClassRef with its ClassOptions, and exposes a finish step.
 */
package model;

import classes.ClassOptions;
import refs.ClassRef;

public interface Builder {
    void finish();

    MemberVisitor create(ClassRef classRef, ClassOptions options);
}

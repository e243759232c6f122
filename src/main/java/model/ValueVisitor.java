/*
 * Callbacks for visiting a value: constants, enum entries and arrays, plus start and end hooks.
 */
package model;

import fields.FieldRef;
import refs.ClassRef;
import refs.TypeRef;

public interface ValueVisitor {
    void end();

    MemberVisitor visitArray(ClassRef classRef);

    void visitConstant(Object obj);

    void visitEnumEntry(ClassRef classRef, TypeRef typeRef);

    void visitStart(FieldRef fieldRef);
}

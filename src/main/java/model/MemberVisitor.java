/*
 * Visitor callbacks for a class's members: fields, parameters, values, annotations and inner
 * classes. visitInner and visitAnnotation return nested visitors for the inner structure.
 */
package model;

import fields.FieldRef;
import refs.ClassRef;
import refs.TypeRef;

public interface MemberVisitor {
    void end();

    void visitField(TypeRef typeRef, FieldRef fieldRef);

    MemberVisitor visitInner(ClassRef classRef, TypeRef typeRef);

    void visitParameter(TypeRef typeRef, ClassRef classRef, TypeRef typeRef2);

    ValueVisitor visitAnnotation(TypeRef typeRef);

    void visitValue(TypeRef typeRef, Object obj);
}

/*
 * Concrete PrimitiveType that only records which PrimitiveKind it stands for.
 */
package model;

import app.scope.PrimitiveKind;

public final class PrimitiveTypeConstant extends PrimitiveType {
    public final PrimitiveKind kind;

    public PrimitiveTypeConstant(PrimitiveKind kind) {
        this.kind = kind;
    }
}

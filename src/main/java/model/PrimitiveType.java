/*
 * Base type for primitive type constants, holding one shared PrimitiveTypeConstant for each of the
 * eight Java primitive kinds, all built when the class initializes. The assignment order differs
 * from the declaration order, which has no effect since each field is set independently.
 */
package model;

import app.scope.PrimitiveKind;

public abstract class PrimitiveType {
    public static final PrimitiveTypeConstant booleanType;
    public static final PrimitiveTypeConstant byteType;
    public static final PrimitiveTypeConstant charType;
    public static final PrimitiveTypeConstant doubleType;
    public static final PrimitiveTypeConstant floatType;
    public static final PrimitiveTypeConstant intType;
    public static final PrimitiveTypeConstant longType;
    public static final PrimitiveTypeConstant shortType;

    static {
        booleanType = new PrimitiveTypeConstant(PrimitiveKind.BOOLEAN);
        charType = new PrimitiveTypeConstant(PrimitiveKind.CHAR);
        byteType = new PrimitiveTypeConstant(PrimitiveKind.BYTE);
        shortType = new PrimitiveTypeConstant(PrimitiveKind.SHORT);
        intType = new PrimitiveTypeConstant(PrimitiveKind.INT);
        floatType = new PrimitiveTypeConstant(PrimitiveKind.FLOAT);
        longType = new PrimitiveTypeConstant(PrimitiveKind.LONG);
        doubleType = new PrimitiveTypeConstant(PrimitiveKind.DOUBLE);
    }

    @Override
    public final String toString() {
        // Being final, this gives every subclass the same text, which BindingFragment.format
        // produces from the instance itself.
        return BindingFragment.format(this);
    }
}

package model;

/** Writes a PrimitiveType as its JVM type descriptor (Z, C, B, S, I, F, J, D). */
final class BindingFragment {
    static String format(PrimitiveType type) {
        switch (((PrimitiveTypeConstant) type).kind) {
            case BOOLEAN: return "Z";
            case CHAR: return "C";
            case BYTE: return "B";
            case SHORT: return "S";
            case INT: return "I";
            case FLOAT: return "F";
            case LONG: return "J";
            default: return "D";
        }
    }
}

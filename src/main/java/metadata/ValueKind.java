/*
 * Nine shared ValueKind instances under KindBase, all created when the class first initializes.
 * They carry no data, so code can tell them apart only by reference. The implicit public
 * constructor means nothing here limits the count to nine.
 */
package metadata;

public final class ValueKind extends KindBase {
    public static final ValueKind VALUE_1;
    public static final ValueKind VALUE_2;
    public static final ValueKind VALUE_3;
    public static final ValueKind VALUE_4;
    public static final ValueKind VALUE_5;
    public static final ValueKind VALUE_6;
    public static final ValueKind VALUE_7;
    public static final ValueKind VALUE_8;
    public static final ValueKind VALUE_9;

    static {
        VALUE_1 = new ValueKind();
        VALUE_2 = new ValueKind();
        VALUE_3 = new ValueKind();
        VALUE_4 = new ValueKind();
        VALUE_5 = new ValueKind();
        VALUE_6 = new ValueKind();
        VALUE_7 = new ValueKind();
        VALUE_8 = new ValueKind();
        VALUE_9 = new ValueKind();
    }
}

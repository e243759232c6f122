/*
 * Four shared Visibility instances under CategoryBase, built in the static initializer; they hold
 * no state and compare only by reference.
 */
package metadata;

public final class Visibility extends CategoryBase {
    public static final Visibility VALUE_1;
    public static final Visibility VALUE_2;
    public static final Visibility VALUE_3;
    public static final Visibility VALUE_4;

    static {
        VALUE_1 = new Visibility();
        VALUE_2 = new Visibility();
        VALUE_3 = new Visibility();
        VALUE_4 = new Visibility();
    }
}

/*
 * Holds a fixed array of eleven ascending ids, shared through one static field.
 */
package app.theme;

public abstract class StyleAttributes {
    public static final int[] ATTRIBUTE_IDS = {2130969066, 2130969067, 2130969069, 2130969070, 2130969075, 2130969076, 2130969080, 2130969081, 2130969099, 2130969103, 2130969734};
}

/*
 * Holds two shared Modality instances, created once in the static initializer and distinguished
 * only by reference.
 */
package metadata;

import base.FileBridge;

public final class Modality extends FileBridge {
    public static final Modality VALUE_1;
    public static final Modality VALUE_2;

    static {
        VALUE_1 = new Modality();
        VALUE_2 = new Modality();
    }
}

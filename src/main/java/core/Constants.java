/*
 * Holds one shared integer constant, DEFAULT_VALUE, set to 0 in a static initializer.
 */
package core;

import java.util.concurrent.ConcurrentHashMap;

public abstract class Constants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new ConcurrentHashMap<>();
    }
}

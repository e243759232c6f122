/*
 * Holds one process-wide raw HashMap, created in the static initializer and reachable through
 * INSTANCE from the moment the class is loaded.
 */
package app.media2;

import java.util.HashMap;

public final class CacheSingleton {
    public static final CacheSingleton INSTANCE;
    public HashMap cache;

    static {
        CacheSingleton cacheSingleton = new CacheSingleton();
        cacheSingleton.cache = new HashMap();
        INSTANCE = cacheSingleton;
    }
}

/*
 * Holds three maps exactly as passed, with no copy, so later changes to the given HashMaps show
 * through these fields.
 */
package model;

import java.util.HashMap;
import java.util.Map;

public final class MapTriple {
    public final Map entries;
    public final Map lookup;
    public final Map aliases;

    public MapTriple(HashMap entries, HashMap lookup, HashMap aliases) {
        this.entries = entries;
        this.lookup = lookup;
        this.aliases = aliases;
    }
}

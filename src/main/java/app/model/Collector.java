/*
 * Wraps a list of items, keeping the passed list itself rather than a copy.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public final class Collector {
    public final List items;

    public Collector(ArrayList arrayList) {
        this.items = arrayList;
    }
}

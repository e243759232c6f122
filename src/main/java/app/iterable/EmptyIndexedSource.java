/*
 * Shared empty sequence. Iterating it yields nothing, and child at any index returns this same
 * instance, so nested lookups stay empty at every depth.
 */
package app.iterable;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;

public final class EmptyIndexedSource implements Sequence, IndexedSource {

    public static final EmptyIndexedSource EMPTY = new EmptyIndexedSource();

    @Override // app.iterable.IndexedSource
    public final Sequence child(int i) {
        return EMPTY;
    }

    @Override // app.iterable.Sequence
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}

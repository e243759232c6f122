/*
 * Iterates a MappedSequence lazily. It pulls each element from the wrapped source's iterator and
 * runs it through the sequence's transform only when next is called. Removal is rejected.
 */
package app.iterable;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class MappingIterator implements Iterator, KMappedMarker {

    public final MappedSequence source;
    public final Iterator iterator;

    public MappingIterator(MappedSequence source) {
        this.source = source;
        // The source iterator is taken once here, so each MappingIterator makes a single pass.
        this.iterator = source.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.source.transform.invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

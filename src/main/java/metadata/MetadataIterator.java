/*
 * Walks a ClassMetadata from its first element to its last, returning getArgument results when
 * mode is 0 and getName results otherwise. index counts the remaining elements down from size() to
 * zero, and each element is read at size() minus index. remove always throws, because the
 * iteration is read-only.
 */
package metadata;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class MetadataIterator implements Iterator, KMappedMarker {
    // 0 iterates the arguments, any other value the names
    public final int mode;
    public final ClassMetadata source;
    /**
     * Remaining count: with size 3 it goes 3, 2, 1, reading positions 0, 1, 2, after which hasNext
     * is false.
     */
    public int index;

    public MetadataIterator(ClassMetadata arrayList, int i) {
        this.mode = i;
        switch (i) {
            case 1:
                this.source = arrayList;
                this.index = arrayList.size();
                return;
            default:
                this.source = arrayList;
                this.index = arrayList.size();
                return;
        }
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                return this.index > 0;
            default:
                return this.index > 0;
        }
    }

    @Override
    public final Object next() {
        // next does not check hasNext, so the caller must; at index 0 it would ask for position
        // size(), one past the last element.
        int i;
        switch (mode) {
            case 0:
                ClassMetadata index = this.source;
                i = this.index;
                this.index = i - 1;
                return index.getArgument(index.size() - i);
            default:
                ClassMetadata count = this.source;
                i = this.index;
                this.index = i - 1;
                return count.getName(count.size() - i);
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}

/*
 * A Sequence that can also hand out a child sequence by index.
 */
package app.iterable;

public interface IndexedSource extends Sequence {
    Sequence child(int index);
}

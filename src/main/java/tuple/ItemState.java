/*
 * Immutable triple of a position, a selected flag and a count, each set once by the constructor.
 */
package tuple;

public final class ItemState {
    public final int position;
    public final boolean selected;
    public final int count;

    public ItemState(int pos, boolean sel, int count) {
        this.position = pos;
        this.selected = sel;
        this.count = count;
    }
}

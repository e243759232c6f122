/*
 * Makes grid position 0 span two columns and every other position one.
 */
package app.profile;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int i) {
        return i == 0 ? 2 : 1;
    }
}

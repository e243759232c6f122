/*
 * Applies a like toggle to an InspirationItem2 in a list when called with the new Boolean state.
 * It holds the item, its adapter and its position, and passes them along with that state to
 * FeedPresenter.Companion.toggleLike.
 */
package app.feed2;

import app.adapter.FamilyListAdapter;
import items.AdapterItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function1 {
    public final int variant;
    public final FeedPresenter toggler;
    public final AdapterItem item;
    public final FamilyListAdapter adapter;
    public final int position;

    public ToggleCallback(FeedPresenter toggler, AdapterItem item, FamilyListAdapter adapter, int position, int variant) {
        this.variant = variant;
        this.toggler = toggler;
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // The argument is unboxed to boolean, so a null argument throws NullPointerException and a
        // non-Boolean throws ClassCastException.
        boolean liked = (Boolean) obj;
        // Every branch, for variant 0, 1 or any other value, makes the same toggleLike call; the
        // item must be an InspirationItem2 and the adapter a FastAdapter, or the casts throw.
        switch (variant) {
            case 0:
                FeedPresenter.Companion.toggleLike((InspirationItem2) this.item, liked, (com.mikepenz.fastadapter.FastAdapter) this.adapter, this.position);
                return Unit.INSTANCE;
            case 1:
                FeedPresenter.Companion.toggleLike((InspirationItem2) this.item, liked, (com.mikepenz.fastadapter.FastAdapter) this.adapter, this.position);
                return Unit.INSTANCE;
            default:
                InspirationItem2 toggled = (InspirationItem2) this.item;
                FeedPresenter.Companion.toggleLike(toggled, liked, (com.mikepenz.fastadapter.FastAdapter) this.adapter, this.position);
                return Unit.INSTANCE;
        }
    }
}

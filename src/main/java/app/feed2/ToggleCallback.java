package app.feed2;

import app.adapter.FamilyListAdapter;
import items.AdapterItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the new liked state and forwards it with the item, adapter and position.
 */
public final class ToggleCallback implements Function1 {
    public final int variant;
    public final RecyclerViewToggler toggler;
    public final AdapterItem item;
    public final FamilyListAdapter adapter;
    public final int position;

    public ToggleCallback(RecyclerViewToggler toggler, AdapterItem item, FamilyListAdapter adapter, int position, int variant) {
        this.variant = variant;
        this.toggler = toggler;
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // Unboxing means a null argument throws NullPointerException.
        boolean liked = (Boolean) obj;
        // All three variants take the same path. Each casts item to InspirationItem2, so any other
        // item type throws ClassCastException.
        switch (variant) {
            case 0:
                RecyclerViewToggler.getInspirationItem2ToggleBindable((InspirationItem2) this.item, liked, this.adapter, this.position);
                return Unit.INSTANCE;
            case 1:
                RecyclerViewToggler.getInspirationItem2ToggleBindable((InspirationItem2) this.item, liked, this.adapter, this.position);
                return Unit.INSTANCE;
            default:
                InspirationItem2 toggled = (InspirationItem2) this.item;
                RecyclerViewToggler.getInspirationItem2ToggleBindable(toggled, liked, this.adapter, this.position);
                return Unit.INSTANCE;
        }
    }
}

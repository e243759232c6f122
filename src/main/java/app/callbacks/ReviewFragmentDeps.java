/*
 * Holds the navigator, review fragment and adapter callbacks together as a ReviewAction; all three
 * are set once in the constructor and expose no behaviour here.
 */
package app.callbacks;

import items.AdapterItem;

import com.valnetec.cooking.ui.home.review.ReviewFragment;

public final class ReviewFragmentDeps implements ReviewAction {
    public final AdapterItem callbacks;
    public final ReviewFragment fragment;
    public final NoopCache navigator;

    public ReviewFragmentDeps(NoopCache navigator, ReviewFragment fragment, AdapterItem callbacks) {
        this.navigator = navigator;
        this.fragment = fragment;
        this.callbacks = callbacks;
    }
}

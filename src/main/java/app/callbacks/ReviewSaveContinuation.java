/*
 * Resume state for ReviewFragment.reloadReviews: the resumed value goes into result, and the
 * method is re-entered with this continuation.
 */
package app.callbacks;

import com.valnetec.cooking.ui.home.review.ReviewFragment;

public final class ReviewSaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ReviewFragment L$0;
    public Object result;
    public int label;
    public final ReviewFragment owner;

    public ReviewSaveContinuation(ReviewFragment reviewFragment, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.owner = reviewFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin continuation convention, the top bit of label marks a resumption for
        // reloadReviews.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reloadReviews(this);
    }
}

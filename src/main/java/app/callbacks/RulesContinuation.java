/*
 * Resume state for ComplaintViewModel.submitComplaint: invokeSuspend records the resumed value,
 * flags label as a resume and re-enters the method with null arguments and itself.
 */
package app.callbacks;

public final class RulesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ComplaintViewModel owner;

    public RulesContinuation(ComplaintViewModel complaintViewModel, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.owner = complaintViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.submitComplaint(null, null, this);
    }
}

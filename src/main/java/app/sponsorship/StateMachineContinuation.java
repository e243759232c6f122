/*
 * Continuation that lets SponsorshipViewModel2.request resume: it keeps the result and a label,
 * and on resumption sets the label's top bit and calls request again with itself.
 */
package app.sponsorship;

public final class StateMachineContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SponsorshipViewModel2 owner;
    public String tag;
    public Object result;
    public int label;
    public final SponsorshipViewModel2 host;

    public StateMachineContinuation(SponsorshipViewModel2 sponsorshipViewModel2, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.host = sponsorshipViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return host.request(null, null, this);
    }
}

/*
 * Resumable frame for SyncService.fetch. Along with the step and the resumed value, it keeps a
 * service reference and an EventRecord request, so they persist between suspension points.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import analytics.event.EventRecord;
import org.json.JSONException;

public final class FetchContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public SyncService delegate;
    public EventRecord request;
    public final SyncService owner;

    public FetchContinuation(SyncService owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // The sign bit marks this call as a resumption, and the low bits keep the step number.
        this.label |= Integer.MIN_VALUE;
        return owner.fetch(null, this);
    }
}

/*
 * Holds the suspended state of RaffleTicketViewModel.buyRaffleTicket: invokeSuspend records the
 * result and calls buyRaffleTicket again with this continuation, passing null and two zeros for
 * the other parameters; owner2 fixes which view model is resumed.
 */
package app.feed2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScrollContinuation extends ContinuationImpl {
    public RaffleTicketViewModel owner;
    public int x;
    public int y;
    public Object result;
    public int label;
    public final RaffleTicketViewModel owner2;

    public ScrollContinuation(RaffleTicketViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner2 = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return owner2.buyRaffleTicket(null, 0, 0, this);
    }
}

/*
 * Lowers the raffle ticket count shown in RaffleActivity's ticketNum field by one and then calls
 * updateTicketCount so the activity can react. The count is kept only as text in the view, so it
 * is parsed again on each step.
 */
package app.feed2;

import com.valnetec.cooking.databinding.ActivityRaffleDetailBinding;
import com.valnetec.cooking.ui.home.quest.details.RaffleActivity;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class DecrementCountAction extends SuspendLambda implements Function1<Object, Object> {
  public final RaffleActivity activity;


  public DecrementCountAction(RaffleActivity activity, Continuation continuation) {
    super(1, continuation);
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object p1) {
    return ((DecrementCountAction) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Continuation continuation) {
    return new DecrementCountAction(activity, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    int i = RaffleActivity.DEFAULT_TICKET_COUNT;
    // The count never drops below zero: "3" becomes "2", while "0" is left as is, and
    // updateTicketCount still runs in both cases. Text that is not an integer makes
    // Integer.parseInt throw NumberFormatException.
    if (Integer.parseInt(((ActivityRaffleDetailBinding) this.activity.getBinding()).ticketNum.getText().toString()) > 0) {
      ActivityRaffleDetailBinding raffleBinding = (ActivityRaffleDetailBinding) this.activity.getBinding();
      raffleBinding.ticketNum.setText(String.valueOf(Integer.parseInt(((ActivityRaffleDetailBinding) this.activity.getBinding()).ticketNum.getText().toString()) - 1));
    }
    this.activity.updateTicketCount();
    return Unit.INSTANCE;
  }
}

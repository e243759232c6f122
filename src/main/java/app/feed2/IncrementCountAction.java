/*
 * Raises the raffle ticket count shown in RaffleActivity's ticketNum text by one and then calls
 * updateTicketCount so the activity can react to the new value.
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

public final class IncrementCountAction extends SuspendLambda implements Function1<Object, Object> {
  public final RaffleActivity activity;


  public IncrementCountAction(RaffleActivity activity, Continuation continuation) {
    super(1, continuation);
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object p1) {
    return ((IncrementCountAction) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Continuation continuation) {
    return new IncrementCountAction(activity, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    int i = RaffleActivity.DEFAULT_TICKET_COUNT;
    ActivityRaffleDetailBinding raffleBinding = (ActivityRaffleDetailBinding) this.activity.getBinding();
    // No upper bound is applied: "2" becomes "3", and at Integer.MAX_VALUE the int addition wraps
    // to Integer.MIN_VALUE. Text that is not numeric makes Integer.parseInt throw
    // NumberFormatException.
    raffleBinding.ticketNum.setText(String.valueOf(Integer.parseInt(((ActivityRaffleDetailBinding) this.activity.getBinding()).ticketNum.getText().toString()) + 1));
    this.activity.updateTicketCount();
    return Unit.INSTANCE;
  }
}

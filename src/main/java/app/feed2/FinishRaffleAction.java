/*
 * Closes RaffleActivity through finish when invoked as a one-argument suspend lambda. Each invoke
 * goes through create, which binds a new instance to the same activity, and then invokeSuspend,
 * which rethrows a failed result before finishing.
 */
package app.feed2;

import com.valnetec.cooking.ui.home.quest.details.RaffleActivity;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class FinishRaffleAction extends SuspendLambda implements Function1<Object, Object> {
  public final RaffleActivity activity;


  public FinishRaffleAction(RaffleActivity activity, Continuation continuation) {
    super(1, continuation);
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object p1) {
    return ((FinishRaffleAction) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Continuation continuation) {
    return new FinishRaffleAction(activity, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    this.activity.finish();
    return Unit.INSTANCE;
  }
}

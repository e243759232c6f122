/*
 * Closes QuestDetailsActivity by calling finish when run as a one-argument suspend lambda. invoke
 * treats its argument as the continuation: create builds a new instance bound to the same
 * activity, and invokeSuspend runs it with Unit after throwing if the incoming result is a
 * failure.
 */
package app.feed2;

import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class FinishQuestAction extends SuspendLambda implements Function1<Object, Object> {
  public final QuestDetailsActivity activity;


  public FinishQuestAction(QuestDetailsActivity activity, Continuation continuation) {
    super(1, continuation);
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object p1) {
    return ((FinishQuestAction) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Continuation continuation) {
    return new FinishQuestAction(activity, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    this.activity.finish();
    return Unit.INSTANCE;
  }
}

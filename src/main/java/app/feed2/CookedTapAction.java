/*
 * Records a didTapOnCooked_event for the quest shown in QuestDetailsActivity, publishes a
 * QuestEvent for that quest on the activity's dependencies subject and then leaves the screen
 * through onBackPressed. invoke makes a fresh instance through create, bound to the same activity,
 * and runs it at once with Unit.
 */
package app.feed2;

import app.events.QuestEvent;
import app.util2.AnalyticsTracker;
import com.valnetec.cooking.models.user.Quest;
import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class CookedTapAction extends SuspendLambda implements Function1<Object, Object> {
  public final QuestDetailsActivity activity;


  public CookedTapAction(QuestDetailsActivity activity, Continuation continuation) {
    super(1, continuation);
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object p1) {
    return ((CookedTapAction) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Continuation continuation) {
    return new CookedTapAction(activity, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    AnalyticsTracker analytics = this.activity.getAnalytics();
    Quest quest = ((InspirationViewModel) this.activity.getViewModel()).quest;
    String id;
    if (quest == null || (id = quest.getId()) == null) {
      id = "";
    }
    Pair questPair = new Pair("quest", id);
    Quest quest2 = ((InspirationViewModel) this.activity.getViewModel()).quest;
    String title;
    // Unlike the id, which falls back to an empty string, a missing quest or title is reported as
    // "none".
    if (quest2 == null || (title = quest2.getTitle()) == null) {
      title = "none";
    }
    analytics.track("didTapOnCooked_event", kotlin.collections.MapsKt.mapOf(questPair, new Pair("questName", title)));
    // The event is built and published before onBackPressed, so it carries the quest the view
    // model holds at the moment of the tap.
    this.activity.getDependencies().subject.onNext(new QuestEvent(((InspirationViewModel) this.activity.getViewModel()).quest, null, null, 6));
    this.activity.onBackPressed();
    return Unit.INSTANCE;
  }
}

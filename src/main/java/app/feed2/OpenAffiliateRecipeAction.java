/*
 * Opens the recipe attached to the current quest from QuestDetailsActivity, after logging a
 * challengeOpenAffiliateRecipe_event with the quest's id and title. It runs as a one-argument
 * suspend lambda: invoke makes a fresh instance through create and runs invokeSuspend. That method
 * reads the quest from the activity's InspirationViewModel three times rather than keeping one
 * copy.
 */
package app.feed2;

import app.recipe.ui.BaseActivity;
import app.util2.AnalyticsTracker;
import com.valnetec.cooking.models.user.Quest;
import com.valnetec.cooking.repo.InspirationBase;
import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class OpenAffiliateRecipeAction extends SuspendLambda implements Function1<Object, Object> {
  public final QuestDetailsActivity activity;


  public OpenAffiliateRecipeAction(QuestDetailsActivity activity, Continuation continuation) {
    super(1, continuation);
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object p1) {
    return ((OpenAffiliateRecipeAction) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Continuation continuation) {
    return new OpenAffiliateRecipeAction(activity, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    AnalyticsTracker analytics = this.activity.getAnalytics();
    Quest quest = ((InspirationViewModel) this.activity.getViewModel()).quest;
    String title = "";
    String id;
    // A missing quest, id or title is sent as an empty string, so the event always carries both
    // keys.
    if (quest == null || (id = quest.getId()) == null) {
      id = "";
    }
    Pair questPair = new Pair("quest", id);
    Quest quest2 = ((InspirationViewModel) this.activity.getViewModel()).quest;
    if (quest2 != null) {
      String questTitle = quest2.getTitle();
      if (questTitle != null) {
        title = questTitle;
      }
    }
    // Tracking comes before navigation, so the event is already logged even if startRecipeDetails
    // throws.
    analytics.track("challengeOpenAffiliateRecipe_event", kotlin.collections.MapsKt.mapOf(questPair, new Pair("questName", title)));
    Quest quest3 = ((InspirationViewModel) this.activity.getViewModel()).quest;
    InspirationBase recipe;
    String recipeId;
    // With no quest or no recipe the id passed on is null; the other five arguments are fixed at
    // null or false.
    if (quest3 != null && (recipe = quest3.getRecipe()) != null) {
      recipeId = recipe.getId();
    } else {
      recipeId = null;
    }
    this.activity.startRecipeDetails(recipeId, null, false, null, null, null);
    return Unit.INSTANCE;
  }
}

/*
 * Handles a tap on a quest's affiliation link in QuestDetailsActivity, run as a one-argument
 * suspend lambda. invoke builds a fresh copy through create and runs invokeSuspend, which reads
 * the quest held by the activity's InspirationViewModel. If the url carries the marker text, part
 * of it goes to SdkState.logMessage; otherwise the url is opened in a VIEW intent. In either case
 * a click event with the quest's id and title is then sent to analytics.
 */
package app.feed2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.flow2.SdkState;
import app.util2.AnalyticsTracker;
import com.valnetec.cooking.models.recipe.RecipeDetails;
import com.valnetec.cooking.models.user.Affiliation;
import com.valnetec.cooking.models.user.Quest;
import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity;
import com.safedk.android.utils.Logger;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class AffiliationClickAction extends SuspendLambda implements Function1<Object, Object> {
  public final QuestDetailsActivity activity;


  public AffiliationClickAction(QuestDetailsActivity activity, Continuation continuation) {
    super(1, continuation);
    this.activity = activity;
  }

  /**
   * Writes a fixed log line through Logger before the null check, so the entry appears even when
   * nothing is started; a null intent is dropped without starting any activity.
   */
  public static void startActivityLogged(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    context.startActivity(intent);
  }

  @Override
  public final Object invoke(Object p1) {
    return ((AffiliationClickAction) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Continuation continuation) {
    return new AffiliationClickAction(activity, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    RecipeDetails recipe;
    Affiliation affiliation;
    String url;
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    Quest quest = ((InspirationViewModel) this.activity.getViewModel()).quest;
    String value = null;
    // The marker test is case-sensitive because ignoreCase is false, and a missing quest, recipe,
    // affiliation or url sends control to the else branch.
    if (quest != null && (recipe = quest.getRecipe()) != null && (affiliation = recipe.getAffiliation()) != null
        && (url = affiliation.getUrl()) != null && kotlin.text.StringsKt.contains(url, "plotline_event", false)) {
      Quest quest2 = ((InspirationViewModel) this.activity.getViewModel()).quest;
      // Relies on the url holding at least one ':'; for "a:b:c" the split gives [a, b, c] and
      // value becomes "b".
      if (quest2 != null && (recipe = quest2.getRecipe()) != null && (affiliation = recipe.getAffiliation()) != null
          && (url = affiliation.getUrl()) != null) {
        // second ':'-separated part of the url
        value = (String) kotlin.text.StringsKt.split(url, new String[] {":"}, false, 0).get(1);
      }
      SdkState.logMessage(value);
    } else {
      Quest quest2 = ((InspirationViewModel) this.activity.getViewModel()).quest;
      if (quest2 != null && (recipe = quest2.getRecipe()) != null && (affiliation = recipe.getAffiliation()) != null) {
        value = affiliation.getUrl();
      }
      // When the affiliation or its url is null, value stays null, so no intent is built and
      // startActivityLogged returns without starting anything.
      startActivityLogged(this.activity, value == null ? null : new Intent("android.intent.action.VIEW", Uri.parse(value)));
    }
    AnalyticsTracker analytics = this.activity.getAnalytics();
    Quest quest2 = ((InspirationViewModel) this.activity.getViewModel()).quest;
    String title = "";
    String id;
    // Analytics always gets both keys: a missing quest or id is sent as "" and a missing title
    // stays "".
    if (quest2 == null || (id = quest2.getId()) == null) {
      id = "";
    }
    Pair questPair = new Pair("quest", id);
    Quest quest3 = ((InspirationViewModel) this.activity.getViewModel()).quest;
    if (quest3 != null) {
      String questTitle = quest3.getTitle();
      if (questTitle != null) {
        title = questTitle;
      }
    }
    analytics.track("challengeClickAffiliation_event", kotlin.collections.MapsKt.mapOf(questPair, new Pair("questName", title)));
    return Unit.INSTANCE;
  }
}

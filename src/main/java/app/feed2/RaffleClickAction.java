/*
 * Click handler for RaffleActivity whose behaviour depends on index: 0 opens the quest's url in a
 * VIEW intent, and any other value launches a RaffleBuyCoroutine in the activity's coroutine
 * scope. Both paths return Unit.
 */
package app.feed2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valnetec.cooking.models.user.Quest;
import com.valnetec.cooking.ui.home.quest.details.RaffleActivity;
import com.safedk.android.utils.Logger;

import kotlin.Unit;

public final class RaffleClickAction implements kotlin.jvm.functions.Function0 {

  public final int index;

  public final RaffleActivity activity;

  public RaffleClickAction(RaffleActivity activity, int i) {
    this.index = i;
    this.activity = activity;
  }

  public static void startActivityLogged(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    context.startActivity(intent);
  }

  @Override
  public final Object invoke() {
    Unit unit = Unit.INSTANCE;
    RaffleActivity raffleActivity = this.activity;
    switch (this.index) {
      case 0:
        Quest quest = raffleActivity.getQuest();
        // No intent is started when the quest or its url is null; the url is read a second time to
        // build the intent.
        if ((quest != null ? quest.getUrl() : null) != null) {
          Quest quest2 = raffleActivity.getQuest();
          startActivityLogged(raffleActivity, new Intent("android.intent.action.VIEW", Uri.parse(quest2 != null ? quest2.getUrl() : null)));
        }
        return unit;
      default:
        int i2 = RaffleActivity.DEFAULT_TICKET_COUNT;
        // The coroutine uses the activity as its scope, with an empty context and default start,
        // so it is scheduled at once and belongs to that scope.
        kotlinx.coroutines.BuildersKt.launch(raffleActivity, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new RaffleBuyCoroutine(raffleActivity).run(c));
        return unit;
    }
  }
}

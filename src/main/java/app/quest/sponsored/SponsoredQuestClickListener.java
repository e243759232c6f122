/*
 * Handles clicks on the sponsored quest screen. Action 0 runs the main quest button and any other
 * action goes back. For rule-based sponsored and affiliation video quests, the first tap either
 * opens the quest details (when there are no rules) or slides in the rules panel and pauses the
 * video. A later tap completes the quest when every rule is selected, or shows a snackbar.
 * Deeplink quests record their id in Session and return a result. Other quests log analytics and
 * open their URL. A per-quest "<id>_rules" preference flag records that the details were handled.
 */
package app.quest.sponsored;

import com.valnetec.cooking.databinding.QuestSponsoredBinding;

import effects.ConfettiLauncher;

import app.recipe.ui.SnackbarParams;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.app.ActivityOptionsCompat;
import androidx.media3.common.Player;

import app.util2.AnalyticsTracker;

import com.valnetec.cooking.models.user.Quest;
import com.valnetec.cooking.models.user.QuestType;
import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity;
import com.valnetec.cooking.ui.home.quest.sponsored.QuestSponsoredActivity;
import com.safedk.android.utils.Logger;

import java.util.Collection;
import java.util.List;

import session.Session;

import kotlin.Lazy;
import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class SponsoredQuestClickListener implements View.OnClickListener {
    // 0: main quest action, anything else: go back
    public final int action;
    public final QuestSponsoredActivity activity;

    public SponsoredQuestClickListener(QuestSponsoredActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // Logs the call and skips it when there is no intent
    public static void startActivityWithOptions(Context context, Intent intent, Bundle options) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent, options);
    }

    // Logs the call and skips it when there is no intent
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        QuestSponsoredActivity activity = this.activity;
        switch (this.action) {
            case 0:
                int defaultState = QuestSponsoredActivity.DEFAULT_STATE;
                // A null quest gives a null type. That is not in this list, and it also fails the
                // DEEPLINK check below, so it only logs the analytics event.
                Iterable iterable = (Iterable) CollectionsKt.listOf(new QuestType[]{QuestType.SPONSORED_VIDEO_WITH_RULES, QuestType.AFFILIATION_VIDEO});
                Quest quest = activity.getQuest();
                // This default title is shared by both analytics branches and stays empty when the
                // quest or its title is null.
                String questName = "";
                if (CollectionsKt.contains(iterable, quest != null ? quest.getType() : null)) {
                    // hasStarted picks the path: false means the first tap, true means the
                    // completion check.
                    boolean started = activity.getHasStarted();
                    SharedPreferences lazy = activity.getPreferences();
                    if (!started) {
                        Quest quest2 = activity.getQuest();
                        Collection collection = (Collection) (quest2 != null ? quest2.getRules() : null);
                        // A quest with null or empty rules skips the rules panel entirely. It sets
                        // the flag, opens the details screen, logs the tap and leaves.
                        if (collection == null || collection.isEmpty()) {
                            SharedPreferences.Editor editor = lazy.edit();
                            Quest quest3 = activity.getQuest();
                            // The key joins the quest id and "_rules". A null quest gives
                            // "null_rules" through string concatenation.
                            editor.putBoolean((quest3 != null ? quest3.getId() : null) + "_rules", true).apply();
                            // The same animation resource is used for both the enter and the exit
                            // transition.
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity, 2130772036, 2130772036);
                            Intent intent = new Intent(activity, QuestDetailsActivity.class);
                            intent.putExtra("extraQuest", activity.getQuest());
                            startActivityWithOptions(activity, intent, options.toBundle());
                            AnalyticsTracker analytics = activity.getAnalytics();
                            Pair[] pairArr = new Pair[2];
                            Quest quest4 = activity.getQuest();
                            String questId;
                            if (quest4 == null || (questId = quest4.getId()) == null) {
                                questId = "";
                            }
                            pairArr[0] = new Pair("quest", questId);
                            Quest quest5 = activity.getQuest();
                            String title;
                            if (quest5 != null && (title = quest5.getTitle()) != null) {
                                questName = title;
                            }
                            pairArr[1] = new Pair("questName", questName);
                            analytics.logEvent("didTapOnChallengeDiscover_event", MapsKt.mapOf(pairArr));
                            // Going back right after starting the details activity leaves the
                            // details screen in front.
                            activity.onBackPressed();
                        } else {
                            ((QuestSponsoredBinding) activity.getBinding()).rulesPanel.animate().translationX(0.0f).setDuration(300L).setInterpolator(new DecelerateInterpolator()).start();
                            ((QuestSponsoredBinding) activity.getBinding()).videoPanel.animate().translationX(-(float) activity.getPrefs().getScreenSize().x).setDuration(300L).setInterpolator(new DecelerateInterpolator()).start();
                            ((QuestSponsoredBinding) activity.getBinding()).actionLabel.setText(activity.getString(2132018621));
                            // The rules are read again. With the same quest they are non-empty
                            // here, so hasStarted becomes true and the next tap takes the
                            // completion path.
                            Quest quest6 = activity.getQuest();
                            List rules = quest6 != null ? quest6.getRules() : null;
                            activity.setHasStarted((rules == null || rules.isEmpty()) ? false : true);
                            // Setting playWhenReady to false pauses the video while the rules
                            // panel covers it.
                            Player player = activity.getPlayer();
                            if (player != null) {
                                player.setPlayWhenReady(false);
                            }
                        }
                    } else {
                        Quest quest7 = activity.getQuest();
                        if (quest7 != null) {
                            List rules = quest7.getRules();
                            // Completion requires the adapter's selected rows to equal the number of
                            // rules. Otherwise, or with a null quest or rules, the snackbar below
                            // is shown instead.
                            if (rules != null && ConfettiLauncher.selectorOf(activity.getAdapter()).getSelections().size() == rules.size()) {
                                // The details screen opens at completion only if the flag was not
                                // already set, so a quest whose details were shown earlier goes
                                // straight back.
                                if (!lazy.getBoolean((activity.getQuest() != null ? activity.getQuest().getId() : null) + "_rules", false)) {
                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity, 2130772036, 2130772036);
                                    Intent intent2 = new Intent(activity, QuestDetailsActivity.class);
                                    intent2.putExtra("extraQuest", activity.getQuest());
                                    startActivityWithOptions(activity, intent2, options.toBundle());
                                }
                                SharedPreferences.Editor editor2 = lazy.edit();
                                Quest quest8 = activity.getQuest();
                                editor2.putBoolean((quest8 != null ? quest8.getId() : null) + "_rules", true).apply();
                                activity.onBackPressed();
                                // Returning here skips the snackbar that follows for the
                                // incomplete case.
                                return;
                            }
                        }
                        // The snackbar's action lambda does nothing and only returns Unit.
                        activity.submitData(new SnackbarParams("\ud83d\ude09", new SpannableString(activity.getString(2132018607)), null, 48, () -> kotlin.Unit.INSTANCE));
                    }
                } else {
                    // Reached only for quest types outside the two video types, or for a null
                    // quest.
                    QuestType type = activity.getQuest() != null ? activity.getQuest().getType() : null;
                    QuestType questType = QuestType.DEEPLINK;
                    if (type == questType) {
                        Quest quest9 = activity.getQuest();
                        // The deeplink quest's id, or null, goes into Session.deeplinkQuestId. The
                        // activity then finishes with result -1 (RESULT_OK) and the quest as an
                        // extra.
                        Session.deeplinkQuestId.update(quest9 != null ? quest9.getId() : null);
                        Intent intent3 = new Intent();
                        intent3.putExtra("extraQuest", activity.getQuest());
                        activity.setResult(-1, intent3);
                        activity.finish();
                    } else {
                        // This logs the same event and keys as the no-rules video path, with empty
                        // strings for a missing id or title.
                        AnalyticsTracker analytics2 = activity.getAnalytics();
                        Pair[] pairArr2 = new Pair[2];
                        Quest quest10 = activity.getQuest();
                        String questId;
                        if (quest10 == null || (questId = quest10.getId()) == null) {
                            questId = "";
                        }
                        pairArr2[0] = new Pair("quest", questId);
                        Quest quest11 = activity.getQuest();
                        String title;
                        if (quest11 != null && (title = quest11.getTitle()) != null) {
                            questName = title;
                        }
                        pairArr2[1] = new Pair("questName", questName);
                        analytics2.logEvent("didTapOnChallengeDiscover_event", MapsKt.mapOf(pairArr2));
                        Quest quest12 = activity.getQuest();
                        String url = quest12 != null ? quest12.getUrl() : null;
                        // All other quests with a URL open it through an ACTION_VIEW intent.
                        if (url != null) {
                            startActivityLogged(activity, new Intent("android.intent.action.VIEW", Uri.parse(url)));
                            // The finish-on-resume flag is set only after a URL was launched. With
                            // a null URL, nothing beyond the analytics event happens.
                            activity.setFinishOnResume(true);
                        }
                    }
                }
                return;
            default:
                // Any action other than 0 only triggers the back navigation.
                int ignoredState = QuestSponsoredActivity.DEFAULT_STATE;
                activity.onBackPressed();
                return;
        }
    }
}

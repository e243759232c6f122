/*
 * Holds every tap handler of the recipe details screen in one Function0; the action number chosen
 * at construction selects the branch that runs on invoke. Each branch reads the activity's current
 * recipeDetails, recipeId, quest and view model at tap time. So a recipe that is not yet loaded
 * leads to null extras, empty analytics values, or, for the cooked action, no work at all. Screens
 * are started through the two null-skipping wrappers, except the opinion editor, which goes
 * through the activity's result launcher.
 */
package app.recipe.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.ShareCompat;

import com.valnetec.cooking.models.recipe.RecipeDetails;
import com.valnetec.cooking.models.user.Quest;
import com.valnetec.cooking.repo.InspirationBase;
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity;
import com.valnetec.cooking.ui.recipe.details.RecipeRewardActivity;
import com.valnetec.cooking.ui.recipe.opinion.OpinionActivity;
import com.valnetec.cooking.ui.recipe.video.RecipeVideoActivity;
import com.safedk.android.utils.Logger;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.event.CookedRecipeEvent;
import app.util2.AnalyticsTracker;

// Click handlers of RecipeDetailsV2Activity, chosen by action
public final class RecipeDetailsClickAction implements Function0 {
    /**
     * Branch selector: 0 reward, 1 back, 2 video, 3 comment, 4 share, 5 opinion editor; any other
     * value marks the recipe as cooked.
     */
    public final int action;
    public final RecipeDetailsV2Activity activity;

    public RecipeDetailsClickAction(RecipeDetailsV2Activity recipeDetailsV2Activity, int i) {
        this.action = i;
        this.activity = recipeDetailsV2Activity;
    }

    // SafeDK wrapper: logs the call and skips a null intent
    public static void safeStartActivityWithOptions(Context context, Intent intent, Bundle options) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent, options);
    }

    // SafeDK wrapper: logs the call and skips a null intent
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Always returns Unit; the branches act only through side effects.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = Unit.INSTANCE;
        RecipeDetailsV2Activity recipeDetailsV2Activity = this.activity;
        switch (this.action) {
            case 0:
                int i = RecipeDetailsV2Activity.DEFAULT_FLAG;
                Intent it = new Intent(recipeDetailsV2Activity, RecipeRewardActivity.class);
                it.putExtra("extraRecipeId", recipeDetailsV2Activity.recipeId);
                RecipeDetails recipeDetails = recipeDetailsV2Activity.recipeDetails;
                // The reward id is null while recipeDetails is not loaded.
                it.putExtra("extraRewardId", recipeDetails != null ? recipeDetails.getRewardId() : null);
                safeStartActivity(recipeDetailsV2Activity, it);
                break;
            case 1:
                int i2 = RecipeDetailsV2Activity.DEFAULT_FLAG;
                // Going back uses onBackPressed, the same path the cooked action uses to close the
                // screen.
                recipeDetailsV2Activity.onBackPressed();
                break;
            case 2:
                int i3 = RecipeDetailsV2Activity.DEFAULT_FLAG;
                // Custom enter and exit animations for the video screen, passed as the options
                // bundle of the start call.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(recipeDetailsV2Activity, 2130772000, 2130772035);
                Intent it_v = new Intent(recipeDetailsV2Activity, RecipeVideoActivity.class);
                it_v.putExtra("extraRecipeId", recipeDetailsV2Activity.recipeId);
                RecipeDetails recipeDetails_v = recipeDetailsV2Activity.recipeDetails;
                it_v.putExtra("thumbnail", recipeDetails_v != null ? recipeDetails_v.getThumbnail() : null);
                // Forwards the "from" extra this screen was opened with, so the video screen sees
                // the same origin.
                it_v.putExtra("from", recipeDetailsV2Activity.getIntent().getStringExtra("from"));
                safeStartActivityWithOptions(recipeDetailsV2Activity, it_v, options.toBundle());
                break;
            case 3:
                int i4 = RecipeDetailsV2Activity.DEFAULT_FLAG;
                recipeDetailsV2Activity.openComment();
                break;
            case 4:
                int i5 = RecipeDetailsV2Activity.DEFAULT_FLAG;
                // The builder's intent is filled in directly and then wrapped by
                // createChooserIntent, so the user picks the share target.
                ShareCompat.IntentBuilder shareBuilder = new ShareCompat.IntentBuilder(recipeDetailsV2Activity);
                Intent shareIntent = shareBuilder.getIntent();
                shareIntent.setType("text/plain");
                InspirationBase recipeDetails2 = recipeDetailsV2Activity.recipeDetails;
                // The id is preferred; the slug is used only when the id is null, and the chosen
                // value is appended to the shared link.
                String mId = recipeDetails2 != null ? recipeDetails2.getId() : null;
                if (mId == null) {
                    RecipeDetails recipeDetails3 = recipeDetailsV2Activity.recipeDetails;
                    mId = recipeDetails3 != null ? recipeDetails3.getSlug() : null;
                }
                shareIntent.putExtra("android.intent.extra.TEXT", (CharSequence) ("https://www.recipe-app.example/recette/" + mId));
                safeStartActivity(recipeDetailsV2Activity, shareBuilder.createChooserIntent());
                AnalyticsTracker analytics = recipeDetailsV2Activity.getAnalytics();
                String eventName = "shareRecipe_event";
                Pair[] pairArr2 = new Pair[2];
                RecipeDetails recipeDetails4 = recipeDetailsV2Activity.recipeDetails;
                String str = "";
                String slug;
                // A missing slug or name is sent as "" so the map holds no nulls.
                if (recipeDetails4 == null || (slug = recipeDetails4.getSlug()) == null) {
                    slug = "";
                }
                pairArr2[0] = TuplesKt.to("recipeId", slug);
                RecipeDetails recipeDetails5 = recipeDetailsV2Activity.recipeDetails;
                String recipeName = recipeDetails5 != null ? recipeDetails5.getRecipeName() : null;
                if (recipeName != null) {
                    str = recipeName;
                }
                pairArr2[1] = TuplesKt.to("recipeName", str);
                // shareRecipe_event is tracked as soon as the chooser is started, whether or not
                // the user goes on to share.
                analytics.track(eventName, kotlin.collections.MapsKt.mapOf(pairArr2));
                break;
            case 5:
                int i6 = RecipeDetailsV2Activity.DEFAULT_FLAG;
                // The opinion editor opens only when the repository has a user; with none, the tap
                // does nothing.
                if (((RecipeOpinionViewModel) recipeDetailsV2Activity.getViewModel()).getRepository().user != null) {
                    ActivityOptionsCompat options2 = ActivityOptionsCompat.makeCustomAnimation(recipeDetailsV2Activity, 2130772035, 2130772035);
                    Intent it2 = new Intent(recipeDetailsV2Activity, OpinionActivity.class);
                    InspirationBase recipeDetails6 = recipeDetailsV2Activity.recipeDetails;
                    it2.putExtra("extraRecipeId", recipeDetails6 != null ? recipeDetails6.getId() : null);
                    // Launched through commentLauncher with the same animation for enter and exit,
                    // so the editor's result comes back to the activity.
                    recipeDetailsV2Activity.commentLauncher.launch(it2, options2);
                }
                break;
            default:
                InspirationBase recipeDetails7 = recipeDetailsV2Activity.recipeDetails;
                // Without loaded details or a recipe id, nothing is tracked, published or closed.
                if (recipeDetails7 != null) {
                    String mId2 = recipeDetails7.getId();
                    if (mId2 != null) {
                        AnalyticsTracker analytics2 = recipeDetailsV2Activity.getAnalytics();
                        Quest quest = recipeDetailsV2Activity.quest;
                        String mTitle;
                        // The quest title and id default to "" when there is no quest.
                        if (quest == null || (mTitle = quest.getTitle()) == null) {
                            mTitle = "";
                        }
                        Pair questNamePair = TuplesKt.to("questName", mTitle);
                        String questId = "";
                        Quest quest2 = recipeDetailsV2Activity.quest;
                        if (quest2 != null) {
                            String mId3 = quest2.getId();
                            if (mId3 != null) {
                                questId = mId3;
                            }
                        }
                        analytics2.trackEvent("didTapOnCooked_event", kotlin.collections.MapsKt.mapOf(questNamePair, TuplesKt.to("quest", questId), TuplesKt.to("recipeId", mId2)));
                        // Publishes the cooked event, carrying the quest, recipe id and type, on
                        // the shared subject before the screen closes.
                        recipeDetailsV2Activity.getDependencies().subject.onNext(new CookedRecipeEvent(recipeDetailsV2Activity.quest, mId2, recipeDetailsV2Activity.recipeDetails != null ? recipeDetailsV2Activity.recipeDetails.getType() : null));
                        // The OK result (-1) is set before going back, so the caller receives it
                        // when this screen finishes.
                        recipeDetailsV2Activity.setResult(-1);
                        recipeDetailsV2Activity.onBackPressed();
                    }
                }
                break;
        }
        return obj;
    }
}

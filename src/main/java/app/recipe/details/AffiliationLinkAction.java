/*
 * Runs when the recipe's affiliation link is tapped, as a one-shot coroutine body bound to the
 * details activity. A link containing "plotline_event" is not opened; instead the text after its
 * first ':' goes to SdkState. Any other link, or no link, goes to a VIEW intent through the
 * null-skipping wrapper. In both cases the tap is then tracked with the recipe's slug and name.
 */
package app.recipe.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valnetec.cooking.models.recipe.RecipeDetails;
import com.valnetec.cooking.models.user.Affiliation;
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity;
import com.safedk.android.utils.Logger;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import app.flow2.SdkState;
import app.util2.AnalyticsTracker;

// Opens the recipe's affiliation link, or hands the part after ':' of a "plotline_event" link to SdkState
public final class AffiliationLinkAction extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Read each time the body runs, not copied, so the activity's current recipeDetails decide the
     * branch.
     */
    public final RecipeDetailsV2Activity activity;

    public AffiliationLinkAction(RecipeDetailsV2Activity recipeDetailsV2Activity, Continuation continuation) {
        super(1, continuation);
        this.activity = recipeDetailsV2Activity;
    }

    // SafeDK wrapper: logs the call and skips a null intent
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new AffiliationLinkAction(this.activity, continuation);
    }

    /**
     * Builds a fresh instance bound to the given continuation and runs its body at once with Unit;
     * the body never suspends, so the call finishes before it returns Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        AffiliationLinkAction action = (AffiliationLinkAction) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        RecipeDetailsV2Activity recipeDetailsV2Activity = this.activity;
        RecipeDetails recipeDetails = recipeDetailsV2Activity.recipeDetails;
        String str2 = null;
        Affiliation affiliation;
        String it3;
        // The match is case-sensitive and may sit anywhere in the URL; a missing recipe,
        // affiliation or URL falls to the else branch.
        if (recipeDetails != null && (affiliation = recipeDetails.getAffiliation()) != null && (it3 = affiliation.getUrl()) != null
                && kotlin.text.StringsKt.contains(it3, "plotline_event", false)) {
            RecipeDetails recipeDetails2 = recipeDetailsV2Activity.recipeDetails;
            if (recipeDetails2 != null) {
                Affiliation affiliation2 = recipeDetails2.getAffiliation();
                if (affiliation2 != null) {
                    String it2 = affiliation2.getUrl();
                    if (it2 != null) {
                        // Splitting on every ':' keeps only the second piece, so
                        // "plotline_event:welcome:v2" yields "welcome".
                        str2 = (String) kotlin.text.StringsKt.split(it2, new String[]{":"}, false, 0).get(1);
                    }
                }
            }
            SdkState.logMessage(str2);
        } else {
            RecipeDetails recipeDetails5 = recipeDetailsV2Activity.recipeDetails;
            if (recipeDetails5 != null) {
                Affiliation affiliation5 = recipeDetails5.getAffiliation();
                if (affiliation5 != null) {
                    str2 = affiliation5.getUrl();
                }
            }
            // With no URL the wrapper receives null and nothing is started; otherwise the system
            // picks the app that views the parsed URI.
            safeStartActivity(recipeDetailsV2Activity, str2 == null ? null : new Intent("android.intent.action.VIEW", Uri.parse(str2)));
        }
        AnalyticsTracker analytics2 = recipeDetailsV2Activity.getAnalytics();
        RecipeDetails recipeDetails6 = recipeDetailsV2Activity.recipeDetails;
        String str = "";
        String slug;
        // A missing slug or name becomes "" so the analytics map never holds null values.
        if (recipeDetails6 == null || (slug = recipeDetails6.getSlug()) == null) {
            slug = "";
        }
        Pair pair2 = TuplesKt.to("recipeId", slug);
        RecipeDetails recipeDetails7 = recipeDetailsV2Activity.recipeDetails;
        if (recipeDetails7 != null) {
            String recipeName2 = recipeDetails7.getRecipeName();
            if (recipeName2 != null) {
                str = recipeName2;
            }
        }
        analytics2.track("recipeClickAffiliation_event", kotlin.collections.MapsKt.mapOf(pair2, TuplesKt.to("recipeName", str)));
        return Unit.INSTANCE;
    }
}

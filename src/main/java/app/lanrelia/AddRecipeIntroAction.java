/*
 * Wraps one of two click handlers for the add-recipe intro screen as a Kotlin no-argument
 * function, chosen by mode. Mode 0 logs an analytics event and opens the add-recipe screen with a
 * custom animation. It copies the reward image URL and reward id extras from the intro screen's
 * launching intent, then finishes the intro screen. Any other mode acts as a back press, and
 * invoke always returns Unit.
 */
package app.lanrelia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;

import com.valnetec.cooking.ui.recipe.add.AddRecipeActivity;
import com.valnetec.cooking.ui.recipe.add.AddRecipeIntroActivity;
import com.safedk.android.utils.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddRecipeIntroAction implements Function0<Object> {
    /**
     * 0 selects the add path; every other value, for example 1, takes the back path.
     */
    public final int mode;
    public final AddRecipeIntroActivity activity;

    public AddRecipeIntroAction(AddRecipeIntroActivity addRecipeIntroActivity, int i) {
        this.mode = i;
        this.activity = addRecipeIntroActivity;
    }

    @Override
    public final Object invoke() {
        Unit done = Unit.INSTANCE;
        AddRecipeIntroActivity addRecipeIntroActivity = this.activity;
        switch (this.mode) {
            case 0:
                addRecipeIntroActivity.getAnalytics().logEvent("addRecipeIntroClickAdd_event", kotlin.collections.MapsKt.emptyMap());
                // Same animation resource is used for enter and exit
                ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(addRecipeIntroActivity, 2130772036, 2130772036);
                Intent intent = new Intent(addRecipeIntroActivity, AddRecipeActivity.class);
                // Extras come from the intent that started the intro screen. When that intent or
                // its extras are absent, a null string is put, so the new screen still receives
                // both keys, with null values.
                Intent intent2 = addRecipeIntroActivity.getIntent();
                Bundle extras = intent2 != null ? intent2.getExtras() : null;
                intent.putExtra("extraRewardImageUrl", extras != null ? extras.getString("extraRewardImageUrl") : null);
                Intent intent3 = addRecipeIntroActivity.getIntent();
                Bundle extras2 = intent3 != null ? intent3.getExtras() : null;
                intent.putExtra("extraRewardId", extras2 != null ? extras2.getString("extraRewardId") : null);
                safedk_Context_startActivity_0c4df6808b5c0cfc92f23c850e40a674(addRecipeIntroActivity, intent, options.toBundle());
                // Finishing after the start call takes the intro screen off the back stack, so
                // going back from the add screen does not return here.
                addRecipeIntroActivity.finishAfterTransition();
                break;
            default:
                addRecipeIntroActivity.onBackPressed();
                break;
        }
        return done;
    }

    public static void safedk_Context_startActivity_0c4df6808b5c0cfc92f23c850e40a674(Context context, Intent intent, Bundle bundle) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V");
        // The call is always logged first; a null intent then returns without calling
        // startActivity.
        if (intent == null) {
            return;
        }
        context.startActivity(intent, bundle);
    }
}

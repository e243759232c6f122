/*
 * Suspend lambda that shares the invite code shown on the reward sponsorship screen. Its body logs
 * an analytics event holding the code, builds a plain-text share intent whose text is a string
 * resource formatted with that code, and opens a chooser through logAndStartActivity. invoke makes
 * a fresh copy through create and runs the body at once, returning Unit.
 */
package app.sponsorship;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.ShareCompat;

import com.valnetec.cooking.databinding.RewardSponsorshipBinding;

import com.valnetec.cooking.ui.account.sponsorship.RewardSponsorshipActivity;
import com.safedk.android.utils.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class ShareAffiliationCodeAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {
    public final RewardSponsorshipActivity activity;

    public ShareAffiliationCodeAction(RewardSponsorshipActivity rewardSponsorshipActivity, kotlin.coroutines.Continuation continuation2) {
        super(1, continuation2);
        this.activity = rewardSponsorshipActivity;
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void logAndStartActivity(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation2) {
        return new ShareAffiliationCodeAction(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        ShareAffiliationCodeAction shareAffiliationCodeAction = (ShareAffiliationCodeAction) create((kotlin.coroutines.Continuation) obj);
        Unit unit = Unit.INSTANCE;
        shareAffiliationCodeAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        RewardSponsorshipActivity rewardSponsorshipActivity = this.activity;
        // The code is read from the binding's invite-code view at call time, so the event and the
        // shared text both carry the value shown right now.
        rewardSponsorshipActivity.getAnalytics().logEvent("shareAffiliationCode_event", MapsKt.mapOf(new kotlin.Pair("code", ((RewardSponsorshipBinding) this.activity.getBinding()).rewardSponsorshipInviteCode.getText())));
        ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(rewardSponsorshipActivity);
        // The builder's own intent is edited in place, so createChooserIntent wraps these type and
        // text settings.
        Intent intent = builder.getIntent();
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", (CharSequence) this.activity.getString(2132018665, ((RewardSponsorshipBinding) this.activity.getBinding()).rewardSponsorshipInviteCode.getText()));
        logAndStartActivity(rewardSponsorshipActivity, builder.createChooserIntent());
        return Unit.INSTANCE;
    }
}

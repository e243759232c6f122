/*
 * A suspend block that opens AccountActivity from a RewardFragment with a custom transition.
 * invoke builds a fresh instance through create for the given continuation and runs invokeSuspend
 * at once with Unit. That builds the options and intent and starts the activity through the static
 * helper, never suspending, and returns Unit.
 */
package app.reward;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;

import com.valnetec.cooking.ui.account.AccountActivity;
import com.valnetec.cooking.ui.home.reward.RewardFragment;
import com.safedk.android.utils.Logger;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Starts the account screen with a custom animation.
 */
public final class OpenAccountAction extends SuspendLambda implements Function1<Object, Object> {

    public OpenAccountAction(RewardFragment fragment, Continuation $completion) {
        super(1, $completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new OpenAccountAction(fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed result passed in is rethrown here; invoke always passes Unit, so the block goes
        // on.
        ResultKt.throwOnFailure($result);
        RewardFragment f = fragment;
        // One value serves as both the enter and the exit animation, and requireActivity throws if
        // the fragment is not attached to an activity.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(
                f.requireActivity(),
                2130772035,
                2130772035
        );
        Intent intent = new Intent(f.requireActivity(), AccountActivity.class);
        startFragmentActivity(f, intent, options.toBundle());
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1) {
        return ((OpenAccountAction) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    public final RewardFragment fragment;

    public static void startFragmentActivity(
            androidx.fragment.app.Fragment fragment,
            Intent intent,
            Bundle options
    ) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V");
        // The call is logged even when the intent is null and nothing starts.
        if (intent == null) return;
        fragment.startActivity(intent, options);
    }
}

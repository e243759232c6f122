/*
 * A suspend block that opens FollowListActivity from a RewardFragment, with the boolean extra
 * "followers" set to false. invoke makes a fresh instance through create and runs invokeSuspend
 * straight away with Unit. The block never suspends: it builds the transition options and intent,
 * then starts the activity through the static helper.
 */
package app.reward;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;

import com.valnetec.cooking.ui.home.reward.FollowListActivity;
import com.valnetec.cooking.ui.home.reward.RewardFragment;
import com.safedk.android.utils.Logger;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Starts the follow list with "followers" set to false.
 */
public final class OpenFollowersAction extends SuspendLambda implements Function1<Object, Object> {

    /**
     * Set at construction and passed on to each copy that create makes.
     */
    public final RewardFragment fragment;

    public OpenFollowersAction(RewardFragment fragment, Continuation $completion) {
        super(1, $completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new OpenFollowersAction(fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        RewardFragment f = fragment;
        // The same value is the enter and exit animation, as in OpenFollowingAction, and
        // requireActivity throws if the fragment is detached.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(
                f.requireActivity(),
                2130772036,
                2130772036
        );
        Intent intent = new Intent(f.requireActivity(), FollowListActivity.class);
        // This is the only difference from OpenFollowingAction, which sends true under the same
        // key.
        intent.putExtra("followers", false);
        startFragmentActivity(f, intent, options.toBundle());
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1) {
        return ((OpenFollowersAction) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    public static void startFragmentActivity(
            androidx.fragment.app.Fragment fragment,
            Intent intent,
            Bundle options
    ) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V");
        if (intent == null) return;
        fragment.startActivity(intent, options);
    }
}

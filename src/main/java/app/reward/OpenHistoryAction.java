/*
 * A suspend block that opens HistoryActivity from a RewardFragment. Unlike the other open actions,
 * it passes the intent and transition options to the fragment's route launcher instead of calling
 * startActivity, so there is no logging or null-intent check. invoke makes a fresh instance
 * through create and runs it at once with Unit.
 */
package app.reward;

import android.content.Intent;

import androidx.core.app.ActivityOptionsCompat;

import com.valnetec.cooking.ui.home.reward.HistoryActivity;
import com.valnetec.cooking.ui.home.reward.RewardFragment;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Launches the history screen through the fragment's launcher.
 */
public final class OpenHistoryAction extends SuspendLambda implements Function1<Object, Object> {

    public OpenHistoryAction(RewardFragment fragment, Continuation $completion) {
        super(1, $completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new OpenHistoryAction(fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failed result; invoke passes Unit, so this does not throw on that path.
        ResultKt.throwOnFailure($result);
        RewardFragment f = fragment;
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(
                f.requireActivity(),
                2130772036,
                2130772036
        );
        // The options go over as the compat object, not as a Bundle.
        f.getRouteLauncher().launch(
                new Intent(f.requireActivity(), HistoryActivity.class),
                options
        );
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1) {
        return ((OpenHistoryAction) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    public final RewardFragment fragment;
}

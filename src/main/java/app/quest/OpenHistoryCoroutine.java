/*
 * Opens HistoryActivity from a QuestFragment as a one-argument suspend lambda. invoke makes a
 * fresh copy through create and runs its body at once, which builds the animation options and
 * intent and hands both to the fragment's details launcher.
 */
package app.quest;

import android.content.Intent;

import androidx.core.app.ActivityOptionsCompat;

import com.valnetec.cooking.ui.home.quest.QuestFragment;
import com.valnetec.cooking.ui.home.reward.HistoryActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

// OpenHistoryCoroutine.java — Navigates to HistoryActivity with a custom activity animation.
public final class OpenHistoryCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public final QuestFragment fragment;


    public OpenHistoryCoroutine(QuestFragment fragment, Continuation completion) {
        super(1, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspend marker is read and discarded, since the body never suspends.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result passed in is rethrown here, before any navigation starts.
        ResultKt.throwOnFailure(obj);

        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must run while it is.
        QuestFragment questFragment = this.fragment;
        // 2130772035 is the animation resource used for both enter and exit
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(questFragment.requireActivity(), 2130772035, 2130772035);
        Intent intent = new Intent(questFragment.requireActivity(), (Class<?>) HistoryActivity.class);
        // Launching through the details launcher rather than startActivity sends the intent and
        // options through that launcher.
        questFragment.getDetailsLauncher().launch(intent, options);
        return Unit.INSTANCE;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((OpenHistoryCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Each copy shares the same fragment reference, so every run navigates from that fragment.
        return new OpenHistoryCoroutine(this.fragment, completion);
    }
}

/*
 * Opens SearchActivity from a QuestFragment as a one-argument suspend lambda. invoke builds a
 * fresh copy through create and runs it at once; the body builds the animation options from the
 * fragment's context and starts the activity through startActivityLogged, which logs the call
 * before starting it.
 */
package app.quest;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.valnetec.cooking.ui.home.inspiration.SearchActivity;
import com.valnetec.cooking.ui.home.quest.QuestFragment;
import com.safedk.android.utils.Logger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

// OpenSearchCoroutine.java — Navigates to SearchActivity via startActivity with a custom activity animation.
public final class OpenSearchCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public final QuestFragment fragment;


    public OpenSearchCoroutine(QuestFragment fragment, Continuation completion) {
        super(1, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed Result passed in, so no activity starts on failure.
        ResultKt.throwOnFailure(obj);
        QuestFragment questFragment = this.fragment;
        // 2130772035 is the animation resource used for both enter and exit
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(questFragment.requireContext(), 2130772035, 2130772035);

        // The options are converted to a Bundle because Fragment.startActivity takes a Bundle, not
        // ActivityOptionsCompat.
        startActivityLogged(questFragment, new Intent(questFragment.requireContext(), (Class<?>) SearchActivity.class), options.toBundle());
        return Unit.INSTANCE;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((OpenSearchCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Copies keep the same fragment, so each run starts the search screen from it.
        return new OpenSearchCoroutine(this.fragment, completion);
    }

    // Logs the call for SafeDK, then starts the activity if an intent was given.
    public static void startActivityLogged(Fragment fragment, Intent intent, Bundle options) {
        // The log line is written before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V");
        if (intent == null) return;
        // Fragment.startActivity returns no result to the caller, unlike an activity result
        // launcher.
        fragment.startActivity(intent, options);
    }

}

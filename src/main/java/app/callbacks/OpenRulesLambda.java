/*
 * Opens the rules screen from the review fragment as a one-argument suspend lambda. invoke builds
 * a fresh instance through create, bound to the given continuation, then runs invokeSuspend.
 * invokeSuspend records in the session that the rules were opened and starts RulesActivity with a
 * slide animation. The start goes through startActivitySafely, which logs the call first.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.valnetec.cooking.R;
import com.valnetec.cooking.ui.home.review.ReviewFragment;
import com.valnetec.cooking.ui.home.review.RulesActivity;
import com.safedk.android.utils.Logger;

import kotlin.jvm.functions.Function1;

public final class OpenRulesLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {
    /**
     * Supplies both the context for the intent and animation and the host that starts the
     * activity; requireContext throws if the fragment is detached when the body runs.
     */
    public final ReviewFragment fragment;

    public OpenRulesLambda(ReviewFragment reviewFragment, kotlin.coroutines.Continuation continuation2) {
        super(1, continuation2);
        this.fragment = reviewFragment;
    }

    // Logs the call and skips it when no intent is given.
    public static void startActivitySafely(Fragment fragment, Intent intent, Bundle bundle) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent, bundle);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation2) {
        // Only the fragment is carried over, so each run gets its own instance tied to the new
        // continuation.
        return new OpenRulesLambda(this.fragment, continuation2);
    }

    @Override
    public final Object invoke(Object invoke) {
        // The single argument must be the continuation, or the cast throws; the Unit passed on
        // stands in for an empty resume value.
        return ((OpenRulesLambda) create((kotlin.coroutines.Continuation) invoke)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure, before the session flag is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        session.Session.INSTANCE.getClass();
        // Set before the activity starts, so the flag is already true if the launch later fails.
        session.Session.rulesOpened.set(true);
        ReviewFragment reviewFragment = this.fragment;
        // The same animation resource is passed for both enter and exit.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(reviewFragment.requireContext(), R.anim.slide_in_left, R.anim.slide_in_left);
        Intent intent = new Intent(reviewFragment.requireContext(), (Class<?>) RulesActivity.class);
        intent.putExtra("from", "review");
        startActivitySafely(reviewFragment, intent, options.toBundle());
        return kotlin.Unit.INSTANCE;
    }
}

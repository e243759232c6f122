/*
 * Suspend lambda that runs the back-press handling of the reward sponsorship screen. invoke builds
 * a fresh copy bound to the given continuation through create and runs its body at once, returning
 * Unit, so each call starts from its own state.
 */
package app.sponsorship;

import com.valnetec.cooking.ui.account.sponsorship.RewardSponsorshipActivity;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class BackPressAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {
    public final RewardSponsorshipActivity activity;

    public BackPressAction(RewardSponsorshipActivity rewardSponsorshipActivity, kotlin.coroutines.Continuation continuation2) {
        super(1, continuation2);
        this.activity = rewardSponsorshipActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation2) {
        return new BackPressAction(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        BackPressAction backPressAction = (BackPressAction) create((kotlin.coroutines.Continuation) obj);
        Unit unit = Unit.INSTANCE;
        backPressAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in is rethrown before the activity is touched; the body has no
        // suspension point, so it returns Unit unless something throws.
        kotlin.ResultKt.throwOnFailure(obj);
        this.activity.onBackPressed();
        return Unit.INSTANCE;
    }
}

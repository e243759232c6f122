/*
 * Suspend lambda that closes the use-sponsorship screen by calling finish on it. invoke creates a
 * copy bound to the passed continuation and runs it directly, returning Unit; create keeps the
 * same activity, so every copy acts on the screen given at construction.
 */
package app.sponsorship;

import com.valnetec.cooking.ui.account.sponsorship.UseSponsorshipActivity;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class FinishSponsorshipAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {
    public final UseSponsorshipActivity activity;

    public FinishSponsorshipAction(UseSponsorshipActivity useSponsorshipActivity, kotlin.coroutines.Continuation continuation2) {
        super(1, continuation2);
        this.activity = useSponsorshipActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation2) {
        return new FinishSponsorshipAction(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        FinishSponsorshipAction finishSponsorshipAction = (FinishSponsorshipAction) create((kotlin.coroutines.Continuation) obj);
        Unit unit = Unit.INSTANCE;
        finishSponsorshipAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows a failure carried in obj; otherwise finish runs with no
        // suspension point, so the coroutine completes in one step.
        kotlin.ResultKt.throwOnFailure(obj);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}

package app.sponsorship;

import com.valnetec.cooking.ui.account.sponsorship.UseSponsorshipActivity;

import kotlin.jvm.functions.Function1;

import xb.A_2;

public final class FinishSponsorshipAction extends Eb.i implements Function1 {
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
        // Runs on a new instance from create; the body never suspends, so finish is called before
        // invoke returns.
        FinishSponsorshipAction finishSponsorshipAction = (FinishSponsorshipAction) create((kotlin.coroutines.Continuation) obj);
        A_2 unit = A_2.a;
        finishSponsorshipAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Db.a_2 coroutineSingletons = Db.a_2.COROUTINE_SUSPENDED;
        E4.m.S(obj);
        // Calls finish directly and skips back-press handling.
        this.activity.finish();
        return A_2.a;
    }
}

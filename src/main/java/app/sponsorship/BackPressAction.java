package app.sponsorship;

import com.valnetec.cooking.ui.account.sponsorship.RewardSponsorshipActivity;

import kotlin.jvm.functions.Function1;

import xb.A_2;

public final class BackPressAction extends Eb.i implements Function1 {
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
        // Runs on a new instance from create; the body never suspends, so the back press happens
        // before invoke returns.
        BackPressAction backPressAction = (BackPressAction) create((kotlin.coroutines.Continuation) obj);
        A_2 unit = A_2.a;
        backPressAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Db.a_2 coroutineSingletons = Db.a_2.COROUTINE_SUSPENDED;
        E4.m.S(obj);
        // Goes through the activity's back handling, so any override there applies.
        this.activity.onBackPressed();
        return A_2.a;
    }
}

/*
 * Coroutine lambda that makes the captured UserProfileActivity run its back-press handling when
 * invoked; invoke builds a fresh copy through create and runs its body at once.
 */
package app.profile;

import com.valnetec.cooking.ui.home.social.UserProfileActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class BackPressAction extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Activity captured at construction; create passes it on to each copy.
     */
    public final /* synthetic */ UserProfileActivity this$0;

    public BackPressAction(UserProfileActivity userProfileActivity, Continuation continuation) {
        super(1, continuation);
        this.this$0 = userProfileActivity;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new BackPressAction(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // invokeSuspend's result is discarded, and Unit is returned instead.
        BackPressAction backPressAction = (BackPressAction) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        backPressAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj carries a failed Result, before the activity is touched.
        ResultKt.throwOnFailure(obj);
        this.this$0.onBackPressed();
        return Unit.INSTANCE;
    }
}

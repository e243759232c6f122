/*
 * Coroutine lambda that asks the captured UserProfileActivity to share the profile, using the
 * username and user id held by its view model. invoke makes a new copy through create and runs its
 * body immediately, returning Unit.
 */
package app.profile;

import com.valnetec.cooking.ui.home.social.UserProfileActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class RefreshProfileAction extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Activity that provides both the view model and shareProfile; create passes it on to each
     * copy.
     */
    public final /* synthetic */ UserProfileActivity this$0;

    public RefreshProfileAction(UserProfileActivity userProfileActivity, Continuation continuation) {
        super(1, continuation);
        this.this$0 = userProfileActivity;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new RefreshProfileAction(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        RefreshProfileAction refreshProfileAction = (RefreshProfileAction) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        refreshProfileAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UserProfileActivity userProfileActivity = this.this$0;
        // Both arguments are read from the view model at the moment the lambda runs, not when it
        // was built.
        userProfileActivity.shareProfile(((UserProfileViewModel) userProfileActivity.getViewModel()).getUsername(), ((UserProfileViewModel) userProfileActivity.getViewModel()).getUserId());
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine lambda that, when invoked, takes the activity's view model as a UserProfileViewModel
 * and launches a ToggleFollowCoroutine for it in the view model's scope. invoke creates a fresh
 * copy via create and runs its body immediately, returning Unit.
 */
package app.profile;

import androidx.lifecycle.ViewModelKt;

import com.valnetec.cooking.ui.home.social.UserProfileActivity;

import coroutines.internal.CoroutineLauncher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class LoadProfileAction extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Activity whose view model is used; copied into every instance that create builds.
     */
    public final /* synthetic */ UserProfileActivity this$0;

    public LoadProfileAction(UserProfileActivity userProfileActivity, Continuation continuation) {
        super(1, continuation);
        this.this$0 = userProfileActivity;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new LoadProfileAction(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        LoadProfileAction loadProfileAction = (LoadProfileAction) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        loadProfileAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The cast needs getViewModel to return a UserProfileViewModel, or it throws
        // ClassCastException.
        UserProfileViewModel userProfileViewModel = (UserProfileViewModel) this.this$0.getViewModel();
        // The coroutine is started in the view model's scope, which cancels it when the view model
        // is cleared.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(userProfileViewModel), null, 0, new ToggleFollowCoroutine(userProfileViewModel, null), 3);
        return Unit.INSTANCE;
    }
}

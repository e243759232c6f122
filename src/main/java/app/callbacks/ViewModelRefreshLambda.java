/*
 * Two-argument suspend lambda launched by the ReviewViewModel constructor. The coroutine runtime
 * calls invoke with a scope and a continuation; invoke creates a fresh instance through create and
 * runs invokeSuspend. Its body only calls loadRules, which launches a separate coroutine of its
 * own, so this one finishes without waiting for the load.
 */
package app.callbacks;

public final class ViewModelRefreshLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ReviewViewModel viewModel;

    public ViewModelRefreshLambda(ReviewViewModel reviewViewModel, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = reviewViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        // The scope argument is ignored; only the model is carried into the new instance.
        return new ViewModelRefreshLambda(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object invoke, Object invoke2) {
        return ((ViewModelRefreshLambda) create((kotlinx.coroutines.CoroutineScope) invoke, (kotlin.coroutines.Continuation) invoke2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.loadRules();
        return kotlin.Unit.INSTANCE;
    }
}

package app.callbacks;

public final class ViewModelRefreshLambda extends Eb.i implements Lb.m {
    public final ReviewViewModel viewModel;

    public ViewModelRefreshLambda(ReviewViewModel reviewViewModel, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = reviewViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        // The first argument is ignored, so every copy carries only the view model.
        return new ViewModelRefreshLambda(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object invoke, Object invoke2) {
        return ((ViewModelRefreshLambda) create((coroutines.internal.F_2) invoke, (kotlin.coroutines.Continuation) invoke2)).invokeSuspend(xb.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Db.a_2 coroutineSuspended = Db.a_2.COROUTINE_SUSPENDED;
        E4.m.S(obj);
        // The body only calls loadRules and then returns.
        this.viewModel.loadRules();
        return xb.A_2.a;
    }
}

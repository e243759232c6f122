/*
 * Runs as a two-argument suspend lambda that completes at once with Unit. invoke builds a fresh
 * instance through create and runs it immediately, so no call ever suspends.
 */
package app.quest;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

// EmptyCoroutine.java — suspend lambda on a CoroutineScope that does nothing.
public final class EmptyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public EmptyCoroutine(int i, Continuation completion) {
        super(i, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspend marker is fetched but never returned, because nothing here can suspend.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the resume value is a failed Result, so a failure passed in is not
        // swallowed.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts the arguments to CoroutineScope and Continuation; any other types raise
        // ClassCastException before the body runs.
        return ((EmptyCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument is ignored; only the completion is kept, with arity 2.
        return new EmptyCoroutine(2, completion);
    }
}

package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.channels.ProducerScope;
import kotlin.Unit;

/**
 * Child coroutine of FlowCollectJob: collects the second flow into the scope's channel through a
 * FlowEmitter of kind 1.
 */
public final class Collector extends SuspendLambda implements Function2<Object, Object, Object> {

    public int label;
    public final Flow flow;
    public final ProducerScope scope;

    public Collector(Flow flow, ProducerScope scope, Continuation continuation) {
        super(2, continuation);
        this.flow = flow;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object any, Continuation continuation) {
        return new Collector(flow, scope, continuation);
    }

    @Override
    public final Object invoke(Object any, Object continuation) {
        return ((Collector) create(any, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            if (flow.collect(new FlowEmitter(scope, 1), this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (label == 1) {
            ResultKt.throwOnFailure(result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}

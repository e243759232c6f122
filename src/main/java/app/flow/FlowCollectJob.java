/*
 * Producer-scope coroutine body that feeds two flows into one channel side by side. It launches
 * one child coroutine that wraps the first flow in CacheResult and another that wraps the second
 * in Collector, both inside the scope it was created with. The body returns Unit straight away
 * without waiting on either child.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import app.flow.ops.TransformFlow;
import coroutines.internal.CoroutineLauncher;
import kotlinx.coroutines.channels.ProducerScope;
import kotlin.Unit;

public final class FlowCollectJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Flow first;
    public final Flow second;
    /**
     * create sets this to the scope the job runs in, and invokeSuspend casts it back to
     * ProducerScope.
     */
    public Object latest;

    /**
     * The flows are stored as Flow and cast back to TransformFlow where they are used.
     */
    public FlowCollectJob(TransformFlow first, TransformFlow second, Continuation continuation) {
        super(2, continuation);
        this.first = first;
        this.second = second;
    }

    @Override
    public final Continuation create(Object any, Continuation continuation) {
        FlowCollectJob job = new FlowCollectJob((TransformFlow) first, (TransformFlow) second, continuation);
        // The scope is captured here because invokeSuspend receives only the resume value, not the
        // receiver.
        job.latest = any;
        return job;
    }

    @Override
    public final Object invoke(Object any, Object continuation) {
        return ((FlowCollectJob) create((ProducerScope) any, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(continuation);
        ProducerScope scope = (ProducerScope) latest;
        CacheResult cached = new CacheResult((TransformFlow) first, scope, null);
        // The first child is started before the second, but neither is awaited, so they run
        // concurrently within the scope.
        CoroutineLauncher.launch(scope, null, 0, cached, 3);
        // The second flow is collected by its own coroutine in the same scope, so both can send
        // into the shared channel.
        Collector collector = new Collector((TransformFlow) second, scope, null);
        CoroutineLauncher.launch(scope, null, 0, collector, 3);
        return Unit.INSTANCE;
    }
}

package app.flow;

import kotlin.coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import app.flow.ops.FlowCollector;
import channels.ChannelScope;
import channels.FlowSource;
import lang.Unit;

public final class FlowEmitter implements FlowCollector {

    /**
     * Kind 0 wraps values in ParametersHolder; any other kind wraps them in ValueEntry.
     */
    public final int kind;
    /**
     * Must be a FlowSource, or the cast in emit throws.
     */
    public final ChannelScope source;

    public FlowEmitter(ChannelScope source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0: {
                ParametersHolder holder = new ParametersHolder(value);
                Object collected = ((FlowSource) source).flow.collect(continuation, holder);
                // The suspend marker is passed back to the caller; any other result becomes Unit.
                return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
            }
            default: {
                ValueEntry collector = new ValueEntry(value);
                Object collected = ((FlowSource) source).flow.collect(continuation, collector);
                return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
            }
        }
    }
}

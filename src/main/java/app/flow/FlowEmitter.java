/*
 * Collector that forwards each emitted value into a producer's channel. It wraps the value in
 * ParametersHolder when kind is 0 and in ValueEntry for any other kind, so values from the two
 * sources arrive as distinct types.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.channels.ProducerScope;
import kotlin.Unit;

public final class FlowEmitter implements FlowCollector {

    /**
     * 0 selects ParametersHolder wrapping, and every other value selects ValueEntry.
     */
    public final int kind;
    /**
     * The producer scope whose channel emit sends into.
     */
    public final ProducerScope source;

    public FlowEmitter(ProducerScope source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0: {
                ParametersHolder holder = new ParametersHolder(value);
                // send can suspend while the channel is full. In that case the suspended marker is
                // returned so the caller suspends too.
                Object collected = source.getChannel().send(holder, continuation);
                // Any result other than the suspended marker means the send finished, so Unit is
                // returned instead.
                return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
            }
            default: {
                ValueEntry collector = new ValueEntry(value);
                Object collected = source.getChannel().send(collector, continuation);
                return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
            }
        }
    }
}

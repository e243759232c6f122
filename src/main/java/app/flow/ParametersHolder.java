package app.flow;

/**
 * A value of the first flow, as FlowEmitter kind 0 sends it into the channel.
 */
public final class ParametersHolder {

    public final Object value;

    public ParametersHolder(Object value) {
        this.value = value;
    }
}

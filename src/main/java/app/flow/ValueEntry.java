package app.flow;

/**
 * A value of the second flow, as FlowEmitter sends it into the channel for any kind but 0.
 */
public final class ValueEntry {

    public final Object value;

    public ValueEntry(Object value) {
        this.value = value;
    }
}

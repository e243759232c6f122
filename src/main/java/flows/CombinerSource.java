package flows;

import io.reactivex.rxjava3.functions.Function;

/** A stream whose values are combined from an array of the latest ones. */
public final class CombinerSource {
    public final Function<Object[], Object> combiner;

    public CombinerSource(Function<Object[], Object> combiner) {
        this.combiner = combiner;
    }
}

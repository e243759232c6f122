package holder;

/** A pair of values held under first/second (QuestRoutePair); callers read no member through it. */
public interface PairHolder {
}

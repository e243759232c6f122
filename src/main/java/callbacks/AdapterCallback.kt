package callbacks

/** A list adapter's callback (target, kind); kind 4 = the review screen's card stack adapter. */
class AdapterCallback(val target: Any, val kind: Int)

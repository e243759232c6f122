package args

/** The arguments bound to a statement, in order. */
class InputArgumentList : ArrayList<Any?>()

package selection

/** The sheet and the screen under it, kept to close the one and reload the other after a result. */
class SelectionCallback(val dialog: Any?, val activity: Any?)

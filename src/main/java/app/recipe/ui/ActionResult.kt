package app.recipe.ui

/** Outcome of a view-model action: a loading flag, success, and the message shown on failure. */
class ActionResult(val message: String?, val loading: Boolean, val success: Boolean) {
    constructor(loading: Boolean, success: Boolean) : this(null, loading, success)

    // R8 default-argument form: the first value is the defaults mask (message left out).
    constructor(mask: Int, loading: Boolean, success: Boolean) : this(null, loading, success)
}

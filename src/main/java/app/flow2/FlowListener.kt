package app.flow2

/** Told when a Plotline flow ends: its key, whether it completed, whether the user closed it. */
fun interface FlowListener {
    fun dispatch(key: String?, completed: Boolean, byUser: Boolean)
}

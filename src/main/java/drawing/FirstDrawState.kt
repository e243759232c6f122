package drawing

/** Whether a view has drawn its first frame, and the callbacks waiting for it. */
class FirstDrawState {
    @Volatile
    @JvmField
    var firstDrawDone: Boolean = false

    @JvmField
    val callbacks: MutableList<Runnable> = ArrayList()
}

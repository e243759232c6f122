package app.lanrelia

/** The quantity picker's result: the picked entry and its index. */
fun interface QtySelectionCallback {
    fun onSelected(selection: String, index: Int)
}

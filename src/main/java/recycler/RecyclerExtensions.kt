package recycler

import androidx.recyclerview.widget.RecyclerView

/** List helpers: [decoration] spaces or divides the rows of [list]. */
object RecyclerExtensions {
    @JvmStatic
    fun addItemDivider(list: RecyclerView, decoration: RecyclerView.ItemDecoration) = list.addItemDecoration(decoration)
}

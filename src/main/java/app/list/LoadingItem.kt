package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem

/** The loading row at a list's end: the given progress layout, under the given view type; it takes a full grid row. */
class LoadingItem(override val layoutRes: Int, override val type: Int) : AdapterItem() {
    override fun getViewHolder(v: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(v) {}
}

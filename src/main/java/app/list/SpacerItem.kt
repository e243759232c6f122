package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem

/** An empty row: just the given layout, under the given view type. */
class SpacerItem(override val layoutRes: Int, override val type: Int) : AdapterItem() {
    override fun getViewHolder(v: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(v) {}
}

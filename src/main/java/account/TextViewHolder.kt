package account

import android.view.View
import android.widget.TextView
import app.adapter.ItemViewHolder

/**
 * Holder of a row that is only a title ([kind] 3: the sponsored quest list's section title, whose
 * text comes from the layout).
 */
class TextViewHolder(view: View, val kind: Int) : ItemViewHolder(view) {
    lateinit var titleView: TextView
}

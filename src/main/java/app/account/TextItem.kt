/*
 * Describes a single line of text in a list, shown by the shared ItemViewHolder under view type 0.
 * It carries the selection colors that the holder reads when it binds the row.
 */
package app.account

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.R

class TextItem(
    val itemId: Int, val text: String?, val color: String? = "#6C14F9", val style: Int = Typeface.NORMAL, val hint: String = "", val gravity: Int = -1
) :
    items.AdapterItem() {

    override val layoutRes: Int get() = R.layout.item_recycler_text_view

    override val type: Int get() = R.id.text_item

    /**
     * The holder needs contentView wired here, because the type-0 branch of bindView casts it to
     * TextView.
     */
    override fun getViewHolder(v: View): RecyclerView.ViewHolder {
        return ItemViewHolder(v, 0).apply {
            contentView = v.findViewById<TextView>(R.id.text_view)
        }
    }
}

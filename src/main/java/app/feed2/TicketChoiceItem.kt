/*
 * Adapter item for a two-label ticket choice. It carries the highlight colour, the selected label
 * (0 for left, 1 for right) and whether the right label shows, and it wires both labels into a
 * TicketChoiceViewHolder.
 */
package app.feed2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import com.valnetec.cooking.R

class TicketChoiceItem(
  val highlightColor: Int,
  var selection: Int,
  val isActive: Boolean?
) : AdapterItem() {

  /**
   * Holds -100 until setItemId or the identifier setter assigns a real id.
   */
  private var stableId: Long = -100

  fun getItemId(): Long = stableId

  // Layout resource
  override val layoutRes: Int get() = 2131558755

  // View type is an id resource
  override val type: Int get() = 2131362448

  override fun getViewHolder(itemView: View): RecyclerView.ViewHolder {
    val holder = TicketChoiceViewHolder(itemView)
    holder.leftLabel = itemView.findViewById(R.id.leftLabel)
    holder.rightLabel = itemView.findViewById(R.id.rightLabel)
    return holder
  }

  fun setItemId(id: Long) {
    stableId = id
  }
    override var identifier: Long get() = getItemId(); set(v) = setItemId(v)
}

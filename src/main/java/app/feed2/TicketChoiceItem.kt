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
   * getItemId returns this until setItemId replaces it.
   */
  private var stableId: Long = -100

  override fun getItemId(): Long = stableId

  // Layout resource
  override fun getLayoutRes(): Int = 2131558755

  // View type is an id resource
  override fun getViewType(): Int = 2131362448

  /**
   * Assigns leftLabel and rightLabel here, since the holder declares them lateinit and bind reads
   * both.
   */
  override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
    val holder = TicketChoiceViewHolder(itemView)
    holder.leftLabel = itemView.findViewById(R.id.leftLabel)
    holder.rightLabel = itemView.findViewById(R.id.rightLabel)
    return holder
  }

  override fun setItemId(id: Long) {
    stableId = id
  }
}

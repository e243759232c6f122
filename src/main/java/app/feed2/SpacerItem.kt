/*
 * Adapter item for a spacer cell whose holder needs only its container view. SpacerViewHolder
 * reads position to pick the margins. identifier reads and writes stableId, which starts equal to
 * the view type id.
 */
package app.feed2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import com.valnetec.cooking.R

class SpacerItem(
  val position: Int
) : AdapterItem() {

  private var stableId: Long = 2131362450

  fun getItemId(): Long = stableId

  // Layout resource
  override val layoutRes: Int get() = 2131558756

  // View type is an id resource
  override val type: Int get() = 2131362450

  override fun getViewHolder(itemView: View): RecyclerView.ViewHolder {
    val holder = SpacerViewHolder(itemView)
    holder.container = itemView.findViewById(R.id.container)
    return holder
  }

  fun setItemId(id: Long) {
    stableId = id
  }
    override var identifier: Long get() = getItemId(); set(v) = setItemId(v)
}

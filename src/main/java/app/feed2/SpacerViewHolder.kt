/*
 * Binds a SpacerItem by setting the container's start and end margins, converted from dp to
 * pixels, according to whether the item's position is even or odd.
 */
package app.feed2

import app.adapter.ItemViewHolder
import items.AdapterItem
import app.util2.dpToPx

class SpacerViewHolder(
  itemView: android.view.View
) : ItemViewHolder(itemView) {

  lateinit var container: android.view.View

  override fun bind(
    item: AdapterItem,
    payloads: List<Any>
  ) {
    var it = item as SpacerItem
    // Even positions get 16dp start and 5dp end, odd ones the reverse. For example, position 3
    // gives 5dp start and 16dp end.
    if ((it.position % 2) == 0) {
      // The cast requires the container's parent to be a ConstraintLayout.
      val params = container.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
      params.marginStart = dpToPx(16F).toInt()
      params.marginEnd = dpToPx(5F).toInt()
      // Assigning layoutParams back requests a new layout. Changing the margins alone would not.
      container.layoutParams = params
    } else {
      val params = container.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
      params.marginEnd = dpToPx(16F).toInt()
      params.marginStart = dpToPx(5F).toInt()
      container.layoutParams = params
    }
  }

  override fun unbind(item: AdapterItem) {
    var it = item as SpacerItem
  }
}

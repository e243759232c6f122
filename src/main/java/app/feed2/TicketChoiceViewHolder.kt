/*
 * Binds a TicketChoiceItem: it shows or hides the right label and tints the selected label with
 * the item's highlight colour while the other label is tinted white.
 */
package app.feed2

import android.content.res.ColorStateList
import app.adapter.ItemViewHolder
import items.AdapterItem
import app.util2.setGone
import com.valnetec.cooking.models.user.Quest

class TicketChoiceViewHolder(
  itemView: android.view.View
) : ItemViewHolder(itemView) {

  lateinit var leftLabel: android.widget.TextView
  lateinit var rightLabel: android.widget.TextView

  override fun bind(
    item: AdapterItem,
    payloads: List<Any>
  ) {
    var it = item as TicketChoiceItem
    val questPayload = payloads.isNotEmpty() && payloads.first() is Quest
    // Only an explicit false hides the right label; null and true both show it. Visibility is set
    // on every bind, so a recycled holder never keeps a stale state.
    if (it.isActive == false) {
      rightLabel.setGone()
    } else {
      rightLabel.visibility = android.view.View.VISIBLE
    }
    leftLabel.isSelected = it.selection == 0
    rightLabel.isSelected = it.selection == 1
    // Any selection other than 0 falls to the else branch, which highlights the right label. For
    // example, selection 2 leaves both labels unselected but tints the right one.
    if (leftLabel.isSelected) {
      leftLabel.backgroundTintList = ColorStateList.valueOf(it.highlightColor)
      rightLabel.backgroundTintList = ColorStateList.valueOf(0xFFFFFFFF.toInt())
    } else {
      leftLabel.backgroundTintList = ColorStateList.valueOf(0xFFFFFFFF.toInt())
      rightLabel.backgroundTintList = ColorStateList.valueOf(it.highlightColor)
    }
  }

  override fun unbind(item: AdapterItem) {
    var it = item as TicketChoiceItem
  }
}

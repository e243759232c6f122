/*
 * A click handler for the two choices of an InterstitialQuestItem. Kind 0 toggles expanded between
 * true and null, any other kind toggles it between false and null, and a click on the choice
 * already held clears it. In either case the holder then redraws from the new value.
 */
package app.quest

import android.view.View
import app.feed.MixedCardViewHolder

class ToggleClickListener(val item: InterstitialQuestItem, val holder: MixedCardViewHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                if (item.expanded == true) {
                    item.expanded = null
                } else {
                    item.expanded = true
                }
                holder.updateSelection(item)
            }
            else -> {
                // Starting from true, a click here moves straight to false rather than to null.
                if (item.expanded == false) {
                    item.expanded = null
                } else {
                    item.expanded = false
                }
                holder.updateSelection(item)
            }
        }
    }
}

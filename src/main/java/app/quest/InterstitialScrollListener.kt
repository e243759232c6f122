/*
 * Locks the activity's mention popup while the list can still scroll upward and unlocks it once
 * scrolled back to the top; a null popup is skipped.
 */
package app.quest

import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.quest.InterstitialActivity

class InterstitialScrollListener(private val activity: InterstitialActivity) : RecyclerView.OnScrollListener() {

	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		val canScrollUp = recyclerView.canScrollVertically(-1)
		if (canScrollUp) {
			activity.mentionPopup?.lock()
		} else {
			activity.mentionPopup?.unlock()
		}
	}
}

/*
 * On each scroll event, locks the activity's overlay while the list can still scroll up and
 * unlocks it at the top; a null overlay is ignored.
 */
package app.quest.sponsored

import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.quest.sponsored.QuestSponsoredActivity

class ScrollVisibilityListener(
    val activity: QuestSponsoredActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.canScrollVertically(-1)) {
            activity.overlay?.lock()
        } else {
            activity.overlay?.unlock()
        }
    }
}

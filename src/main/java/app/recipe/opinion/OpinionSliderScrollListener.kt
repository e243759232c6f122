/*
 * Locks confettiView while the list can still scroll upward, that is, away from the top, and
 * unlocks it at the top. A null confettiView is skipped.
 */
package app.recipe.opinion

import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.recipe.opinion.OpinionListActivity

class OpinionSliderScrollListener(private val activity: OpinionListActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.canScrollVertically(-1)) {
            activity.confettiView?.lock()
        } else {
            activity.confettiView?.unlock()
        }
    }
}

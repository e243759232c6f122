/*
 * Locks the rating dialog while the web view is scrolled away from the top and unlocks it at
 * scrollY 0.
 */
package app.recipe.details

import android.view.ViewTreeObserver
import com.valnetec.cooking.ui.recipe.details.RateActivity

class RateScrollListener(private val activity: RateActivity) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        if (activity.binding.webView.scrollY == 0) {
            activity.ratingDialog?.unlock()
        } else {
            activity.ratingDialog?.lock()
        }
    }
}

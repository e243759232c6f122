package app.account.phone

import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.account.contact.ContactSlideActivity
import com.r0adkll.slidr.model.SlidrInterface as SlidePanel

class SliderScrollListener(private val activity: ContactSlideActivity) : RecyclerView.OnScrollListener() {
    /**
     * canScrollVertically(-1) is true while any content lies above, so the lock is re-evaluated on
     * every scroll event.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Sliding is only allowed while the list is scrolled to the top
        if (recyclerView.canScrollVertically(-1)) {
            (activity.slider as SlidePanel).lock()
        } else {
            (activity.slider as SlidePanel).unlock()
        }
    }
}

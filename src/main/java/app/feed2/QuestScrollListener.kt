package app.feed2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity

/**
 * The quest details list: the sheet can be slid away only while the list is at its top, and the
 * furthest row seen is kept for the views count logged when the screen closes.
 */
class QuestScrollListener(private val activity: QuestDetailsActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.canScrollVertically(-1)) activity.confettiView?.lock() else activity.confettiView?.unlock()
        val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        if (last > activity.maxVisiblePosition) activity.maxVisiblePosition = last
    }
}

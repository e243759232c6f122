package app.list

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.quest.ScrollPositionListener

/** Once a horizontal list has come to rest, tells [listener] which position it snapped to. */
class ScrollListener(private val snapHelper: SnapHelper, private val listener: ScrollPositionListener) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val view = snapHelper.findSnapView(layoutManager) ?: return
        listener.onSnapped(layoutManager.getPosition(view))
    }
}

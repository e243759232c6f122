package scrolling

import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.utils.ui.CloseArrow

/** Gives the close arrow its scrolled look once the list has scrolled past the arrow's bottom edge. */
class BottomScrollListener(private val bottom: Int, private val arrow: CloseArrow) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val scrolled = recyclerView.computeVerticalScrollOffset() > bottom
        if (scrolled != arrow.expanded) {
            arrow.expanded = scrolled
            arrow.closeArrowScrolled?.animate()?.alpha(if (scrolled) 1f else 0f)?.setDuration(200)?.start()
        }
    }
}

package observing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.dpToPx

/** Row spacing of the interstitial question list (kind 1): every row after the first starts 8dp lower. */
class ContactObserver(private val kind: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = 8.dpToPx().toInt()
    }
}

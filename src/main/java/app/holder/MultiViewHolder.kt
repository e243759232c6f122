package app.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** R8-merged row holder (view, kind) of the simple list rows; [container] is the row's inner view (kind 8: the spacer's refresh view). */
class MultiViewHolder(view: View, val kind: Int) : RecyclerView.ViewHolder(view) {
    var container: View? = null
}

package itemanimation

import androidx.recyclerview.widget.RecyclerView

/** A pending change animation: the old and the new holder and where the item moves. */
class ChangeInfo(
    @JvmField var oldHolder: RecyclerView.ViewHolder?,
    @JvmField var newHolder: RecyclerView.ViewHolder?,
    @JvmField val fromX: Int,
    @JvmField val fromY: Int,
    @JvmField val toX: Int,
    @JvmField val toY: Int,
)

package itemanimation

import androidx.recyclerview.widget.RecyclerView

/** The change animations of a list: those running and the batches still pending. */
class ItemChangeAnimator {
    @JvmField
    var changeDuration: Long = 250L

    @JvmField
    val changeAnimations = ArrayList<RecyclerView.ViewHolder?>()

    @JvmField
    val changesList = ArrayList<ArrayList<ChangeInfo>>()
}

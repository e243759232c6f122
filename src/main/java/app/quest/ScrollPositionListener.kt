package app.quest

/** Keeps the reward row's scroll state on its item, so a rebound row comes back where it was left. */
class ScrollPositionListener(private val item: RewardListItem, private val holder: RewardListHolder) {
    fun onSnapped(position: Int) {
        item.layoutState = holder.recyclerView.layoutManager?.onSaveInstanceState()
    }
}

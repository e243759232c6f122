/*
 * Keeps at most one video playing in a linear list, tracked in the FeedPresenter's player field.
 * On each scroll it walks the visible rows in order, looking for one whose bounds contain the
 * vertical midpoint and whose video view has a player. That player replaces and pauses the
 * previous one, and when no such row exists the tracked player is paused and cleared.
 */
package app.feed2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class PlayerScrollListener(private val rewardDelegate : FeedPresenter) : RecyclerView.OnScrollListener() {
    // Plays the video of the item crossing the vertical center and pauses the previous one
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
    {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstIndex = layoutManager.findFirstVisibleItemPosition()
        val lastIndex = layoutManager.findLastVisibleItemPosition()
        val y = recyclerView.height / 2f
        var found = false
        if (firstIndex <= lastIndex) {
            // The loop stops at the first row straddling the midpoint that has a player; rows
            // without one are passed over.
            for (i in firstIndex..lastIndex) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(i) ?: continue
                if (viewHolder.itemView.top < y && viewHolder.itemView.bottom > y) {
                    if (viewHolder is InspirationViewHolder) {
                        val videoView = viewHolder.videoView
                        if (videoView?.player != null) {
                            // A player is swapped in only if it is not already set to play; either
                            // way the search stops there.
                            if ((videoView.player
                                    ?.playWhenReady)==false
                            ) {
                                Timber.d(videoView.player.toString())
                                rewardDelegate.player?.pause()
                                rewardDelegate.player = videoView.player
                                rewardDelegate.player?.play()
                            }

                            found = true
                            break
                        }
                    }
                }
            }
        }

        // Clearing the field means the next centered video starts through the swap branch above
        // instead of being treated as current.
        if (found == false && rewardDelegate.player != null) {
            Timber.d("")
            rewardDelegate.player?.pause()
            rewardDelegate.player = null
        }
    }
}

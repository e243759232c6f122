/*
 * Moves the playlist list header and the home screen background along with the first row while
 * scrolling, and asks for more playlists at the bottom.
 */
package app.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.HomeActivity
import com.valnetec.cooking.ui.home.inspiration.PlaylistListFragment
import logging.DebugLogger
import app.util2.dpToPx
import java.util.Objects
import kotlin.math.max
import kotlin.math.min

class PlaylistScrollListener(val fragment: PlaylistListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val targetView = layoutManager.findViewByPosition(0)

        if (targetView != null) {
            // This is the offset of row 0 below the padded top, capped at 0. The header stops at
            // -56 dp while the background follows the full offset. For example, with a limit of
            // -168 px, an offset of -300 puts them at -168 and -300.
            var translation = targetView.top.toFloat() - layoutManager.paddingTop
            DebugLogger.o()
            Objects.toString(layoutManager.findViewByPosition(0))
            DebugLogger.o()

            translation = min(0f, translation)
            fragment.binding!!.homeCatListHeader.translationY = max(dpToPx(-160f + 104f), translation)
            (fragment.requireActivity() as HomeActivity).binding.cashUserCountBg.translationY = translation
        } else {
            // Once row 0 is off screen, both views snap to their end positions, the background to
            // -256 dp. The check avoids repeating the same writes.
            if (
                fragment.binding!!.homeCatListHeader.translationY != dpToPx(-160f + 104f)
                && layoutManager.findFirstVisibleItemPosition() > 0
            ) {
                fragment.binding!!.homeCatListHeader.translationY = dpToPx(-160f + 104f)
                (fragment.requireActivity() as HomeActivity).binding.cashUserCountBg.translationY = dpToPx(- 200f - 56f)
            }
        }

        // At the bottom edge more data is requested, unless a load is already running.
        if (!recyclerView.canScrollVertically(1)) {
            if (!fragment.viewModel.isLoading) {
                fragment.viewModel.loadPlaylistData()
            }
        }
    }
}

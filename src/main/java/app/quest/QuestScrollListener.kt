/*
 * Starts a load-more when the quest list is scrolled to its last item while the Quest tab is
 * active.
 */
package app.quest

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.quest.QuestFragment
import kotlinx.coroutines.launch

class QuestScrollListener(val fragment: QuestFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        // The cast requires a LinearLayoutManager, and any other manager throws
        // ClassCastException.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Holds when the last visible item is the final one, e.g. 20 items with position 19
        // visible. It is checked on every onScrolled call.
        if (layoutManager.itemCount == layoutManager.findLastVisibleItemPosition() + 1) {
            if(fragment.currentTab == QuestTab.QUEST){
                // Chỉ load thêm đối với Quest
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // Runs in the view lifecycle scope, so the load is cancelled once the
                    // fragment's view is destroyed.
                    fragment.loadMore()
                }
            }
        }
    }
}

/*
 * Observer callback for the playlist list screen, where caseId picks the stream it handles: 0
 * toggles the progress bar, 1 builds widget sections, 2 fills the user carousel, 3 adds discover
 * recipes and rewards, and any other value adds inspiration rows. Each data case returns early
 * unless the view model's tabIndex matches the tab it serves (2, 1, 1 and 0), so a late emission
 * never redraws another tab. Case 3 and the default share listAdapter and set up its layout only
 * while it is empty, so later emissions append to what is already shown.
 */
package app.feed

import androidx.core.content.ContextCompat
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.manager.WidgetType
import com.valnetec.cooking.models.playlist.WidgetResponse
import com.valnetec.cooking.repo.Discover
import com.valnetec.cooking.repo.FofResponse
import com.valnetec.cooking.repo.InspirationData
import com.valnetec.cooking.ui.base.CocoBaseActivity
import com.valnetec.cooking.ui.home.inspiration.PlaylistListFragment
import app.feed2.InspirationItem
import app.feed2.RecipeItem
import app.list.LoadingItem
import logging.DebugLogger
import app.util2.setGone
import app.util2.setVisible
import app.widgets.EcoCarouselItem

class PlaylistListCallback(val fragment: PlaylistListFragment, val caseId: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                // The value must be a non-null Boolean: true shows the bar and false hides it.
                if (p1 as Boolean) {
                    fragment.binding!!.homeCatPb.setVisible()
                } else {
                    fragment.binding!!.homeCatPb.setGone()
                }
            }
            1 -> {
                val widgets = p1 as List<WidgetResponse>?
                DebugLogger.o()
                if (fragment.viewModel.tabIndex != 2) {
                    return
                }
                val binding = fragment.binding!!
                fragment.itemBinder.configureGrid(binding.homeCatList, fragment.requireActivity() as CocoBaseActivity<*, *>, fragment.listAdapter)
                // Old per-widget adapters are emptied and the list is cleared before rebuilding,
                // so a repeat emission replaces the sections instead of stacking them.
                fragment.pendingJobs.entries.forEach { (_, v) ->
                    v.clear()
                }
                fragment.listAdapter.clear()
                // Widgets are sorted by position, and each gets its own FamilyResults keyed by
                // widget id, inserted at index i + 1 after the adapter at index 0. For example,
                // widgets at positions 7 and 3 land as 3 at index 1 and 7 at index 2. A null list
                // throws here.
                widgets!!.sortedBy { it.position }.forEachIndexed { i, widget ->
                    val pendingResults = items.FamilyResults()
                    fragment.pendingJobs[widget.id] = pendingResults
                    // Circle and square types each become one carousel row. Any other type becomes
                    // one row per playlist, or no rows when playlists is null.
                    when (widget.type) {
                        WidgetType.HORIZONTAL_CIRCLE -> {
                            pendingResults.add(EcoCarouselItem(widget, WidgetType.HORIZONTAL_CIRCLE, fragment))
                        }
                        WidgetType.HORIZONTAL_SQUARE -> {
                            pendingResults.add(EcoCarouselItem(widget, WidgetType.HORIZONTAL_SQUARE, fragment))
                        }
                        else -> {
                            val playlists = widget.playlists
                            playlists?.forEach {
                                val playlistItem = PlaylistItem()
                                playlistItem.playlist = it
                                pendingResults.add(playlistItem)
                            }
                        }
                    }
                    fragment.listAdapter.addAdapter(i + 1, pendingResults as com.mikepenz.fastadapter.IAdapter<items.AdapterItem>)
                }
            }
            2 -> {
                val response = p1 as List<FofResponse>?
                if (fragment.viewModel.tabIndex != 1) {
                    return
                }
                fragment.mainAdapter.clear()
                // A spacer with item id -1 goes in first, ahead of one user row per response
                // entry, kept in response order.
                fragment.mainAdapter.itemAdapter.add(SpacerItem().apply { itemId = -1 })
                val list = ArrayList<UserItem>()
                response!!.forEach {
                    val userItem = UserItem()
                    userItem.user = it
                    list.add(userItem)
                }
                fragment.mainAdapter.setItems(list)
            }
            3 -> {
                val response = p1 as List<Discover>?

                if (fragment.viewModel.tabIndex != 1) {
                    return
                }

                // The grid layout and the carousel row, which shows mainAdapter as filled by case
                // 2, are set up only on the first fill.
                if (fragment.listAdapter.itemAdapter.adapterItemCount == 0) {
                    fragment.itemBinder.configureGrid(fragment.binding!!.homeCatList, fragment.requireActivity() as CocoBaseActivity<*, *>, fragment.listAdapter)

                    fragment.listAdapter.itemAdapter.add(CarouselItem().apply { adapter = fragment.mainAdapter; context = fragment.requireContext() })
                }

                // An entry with a recipe becomes a recipe row; otherwise a reward becomes an
                // inspiration row. Entries with neither are skipped.
                response!!.forEach {
                    if (it.recipe != null) {
                        fragment.listAdapter.itemAdapter.add(
                            RecipeItem(
                                it.recipe,
                                ContextCompat.getColor(
                                    MyApp.appContext!!,
                                    R.color.majorelle_blue
                                ),
                                fragment.binding!!.homeCatList
                            )
                        )

                    } else if (it.reward != null) {
                        fragment.listAdapter.itemAdapter.add(
                            InspirationItem(
                                it.reward,
                                fragment.binding!!.homeCatList,
                                isHighlighted = true // read as isOwner: the list's follow label for authors not followed yet
                            )
                        )
                    }
                }
                fragment.listAdapter.notifyDataSetChanged()
            }
            else -> {
                val response = p1 as List<InspirationData>?
                if (fragment.viewModel.tabIndex != 0) {
                    return
                }

                // The layout is configured as a list only on the first fill, while the refresh
                // spinner is stopped on every emission.
                if (fragment.listAdapter.itemAdapter.adapterItemCount == 0) {
                    fragment.itemBinder.configureList(fragment.binding!!.homeCatList, fragment.requireActivity() as CocoBaseActivity<*, *>)
                }

                fragment.binding!!.homeSwipeRefresh.isRefreshing = false

                // Added only while the list is still empty, whether or not the response has items.
                if (fragment.listAdapter.itemAdapter.adapterItemCount == 0) {
                    fragment.listAdapter.itemAdapter.add(LoadingItem(2131558743, 2131362451))
                }

                // An empty response shows the empty-state view, and this callback never hides it
                // again.
                if (response!!.isEmpty()) {
                    fragment.binding!!.homeFriendsEmpty.setVisible()
                } else {
                    response.forEach {
                        fragment.listAdapter.itemAdapter.add(InspirationItem(it, fragment.binding!!.homeCatList))
                    }
                }
            }
        }
    }
}

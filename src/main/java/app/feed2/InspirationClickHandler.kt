/*
 * Decides what a tap on a feed row does; every branch returns false. Branches are tried in order
 * and only the first match runs. Playlists open a slide screen. Recipes in one-column mode open
 * recipe details. One's own photo in a quest opens that quest. In quest mode, other photos and
 * recipes rebuild the list as grid or single column while keeping the tapped row in view.
 * Otherwise a known recipeId opens the reward screen. The layout switch reads spanCount from the
 * FeedPresenter and asks it to configure the layout manager.
 */
package app.feed2

import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.BaseActivity
import items.AdapterItem
import app.adapter.FamilyListAdapter
import app.feed.PlaylistItem
import app.util2.dpToPx
import com.valnetec.cooking.manager.WidgetType
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.ui.home.inspiration.RecipePagerSlideActivity
import com.valnetec.cooking.ui.home.quest.sponsored.QuestSponsoredActivity
import com.valnetec.cooking.ui.recipe.details.RecipeRewardActivity
import com.valnetec.cooking.ui.recipe.eco.EcoFriendlySlideActivity
import com.mikepenz.fastadapter.IAdapter
import kotlin.math.max

class InspirationClickHandler(private val rewardDelegate: FeedPresenter, private val activity: BaseActivity, private val quest: Quest?, private val isQuestMode: Boolean, private val recyclerView: RecyclerView, private val adapter: FamilyListAdapter, private val recipeId: String?) : (View?, IAdapter<AdapterItem>, AdapterItem, Int) -> Boolean {
    override fun invoke(v: View?, fastAdapter: IAdapter<AdapterItem>, item: AdapterItem, position: Int): Boolean {
        val context = activity
        if (item is PlaylistItem) {
            if (v != null) {
                val p = item.playlist
                // The playlist with slug "no-gaspi" opens its own screen with no extras; any other
                // playlist is passed as a Parcelable extra together with the vertical list widget
                // type.
                if (p.slug == "no-gaspi") {
                    val options1 =
                        ActivityOptionsCompat.makeCustomAnimation(context, 2130772036, 2130772036)
                    context.startActivity(Intent(context, EcoFriendlySlideActivity::class.java), options1.toBundle());
                } else {
                    val options =
                        ActivityOptionsCompat.makeCustomAnimation(context, 2130772036, 2130772036)
                    val intent = Intent(context, RecipePagerSlideActivity::class.java)
                    intent.putExtra("extraPlaylist", p)
                    intent.putExtra("extraWidgetType", WidgetType.VERTICAL_LIST as Parcelable)
                    context.startActivity(intent, options.toBundle())
                }
            }
        } else if (item is RecipeItem && rewardDelegate.spanCount == 1) {
            // A recipe tap opens details only when spanCount is 1; otherwise it falls through to
            // the later branches. The like callback writes the result back into this row through
            // toggleLike, and a finished quest is passed as null.
            context.startRecipeDetails(
                item.recipeDetails.id,
                onLikeChanged = { recipeRewardResult ->
                    FeedPresenter.toggleLike(
                        item,
                        recipeRewardResult,
                        adapter as com.mikepenz.fastadapter.FastAdapter<InspirationItem2>,
                        position
                    )
                },
                quest = if (quest != null && quest.isFinished()) null else quest
            )
        } else if (item is InspirationItem && item.isOwnerView && quest != null) {
            // One's own photo in a quest opens that quest's page; without a quest (the profile) it goes on to the list below.
            val options =
                ActivityOptionsCompat.makeCustomAnimation(context, 2130772036, 2130772036)
            val intent = Intent(context, QuestSponsoredActivity::class.java)
            intent.putExtra("extraQuest", quest)
            context.startActivity(intent, options.toBundle())
        } else if (isQuestMode && (item is InspirationItem || item is RecipeItem)) {
            val list = this.recyclerView
            // Clearing the animator lets the adapter and layout swap below happen without item
            // animations.
            list.itemAnimator = null
            val recyclerViewHeight : Int = list.measuredHeight
            val offsetInParent = (list.layoutManager as LinearLayoutManager)
                .findViewByPosition(position)?.top ?: 0
            val x = (list.layoutManager as LinearLayoutManager)
                .findViewByPosition(position)?.measuredHeight ?: 0
            // This is the tapped row's center as a fraction of the list height. For example, top
            // 300, row height 200 and list height 1000 give (300 + 100) / 1000 = 0.4. A row that
            // is not laid out counts as top 0 and height 0.
            val progressOf100 = (offsetInParent.toFloat() + x / 2) / recyclerViewHeight
            // With spanCount 2, the grid is built and the row is placed near the same fraction of
            // the height, less a quarter of the row. For example, 0.4 × 1000 − 50 = 350, floored
            // at 0, minus the top padding run through dpToPx.
            if (rewardDelegate.spanCount == 2) {
                rewardDelegate.configureGrid(list, context, adapter)
                list.adapter = adapter
                val offset = progressOf100 * recyclerViewHeight.toFloat() - x / 4
                (list.layoutManager as GridLayoutManager)
                    .scrollToPositionWithOffset(
                        position,
                        -dpToPx(list.paddingTop.toFloat()).toInt() + max(0f, offset).toInt()
                    )
            } else {
                // Otherwise the single-column list is built and the row's top is placed at half
                // the height minus the row height. For example, 500 − 200 = 300, floored at 0,
                // minus the raw top padding.
                rewardDelegate.configureList(list, context)
                list.adapter = adapter
                (list.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(
                        position,
                        -list.paddingTop + max(0.0, recyclerViewHeight * 0.5 - x).toInt()
                    )
            }
        } else if (recipeId != null) {
            // Reached only when no earlier branch matched; with a null recipeId the tap does
            // nothing.
            val options =
                ActivityOptionsCompat.makeCustomAnimation(context, 2130772036, 2130772036)
            val intent = Intent(context, RecipeRewardActivity::class.java)
            intent.putExtra("extraRecipeId", recipeId)
            context.startActivity(intent, options.toBundle())
        }
        // Returning false reports the click as not consumed to FastAdapter.
        return false
    }
}

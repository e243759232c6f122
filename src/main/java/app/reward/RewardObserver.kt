/*
 * A single callback taking Any, whose construction mode decides how the value is cast and what it
 * updates. Mode 0 drives the notification count badge and mode 1 the follow counters. Mode 2
 * drives the profile header, mode 3 the inspiration tab list, and any other mode the recipe tab
 * list. Each list case rebuilds the whole adapter list with a FilterTabItem first. It ignores the
 * value when the view model's mode no longer matches that tab, so a late response for the other
 * tab cannot replace the list. A value of the wrong type for the mode fails its cast.
 */
package app.reward

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.adapter.NoAnimationItemAnimator
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.repo.InspirationData
import com.valnetec.cooking.ui.home.reward.RewardFragment
import app.feed2.InspirationItem
import app.feed2.RecipeItem
import kotlinx.coroutines.launch
import app.util2.setGone as hideView
import app.util2.setVisible as showView

class RewardObserver(private val fragment : RewardFragment, private val mode : Int) : (Any) -> Unit {


    override fun invoke(p1: Any) {
        when(mode){
            0 -> { //new notifications
                // The text is set for every count, but the badge is visible only above zero; for
                // example 0 shows nothing and 3 shows "3".
                val size = p1 as Int
                fragment.binding!!.userProfileNotificationCount.text = "$size"
                if(size > 0) {
                    fragment.binding!!.userProfileNotificationCount.showView()
                }
                else {
                    fragment.binding!!.userProfileNotificationCount.hideView()
                }
            }
            1 -> { // follow counters update
                val user = p1 as User
                fragment.binding!!.followingCount.text = user.followingCount.toString()
                fragment.binding!!.followersCount.text = user.followersCount.toString()
            }
            2 -> { // user update
                val user = p1 as User
                // UserProfileLoader.load is a suspend function, so it runs in the fragment's
                // lifecycleScope and is cancelled when that lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    UserProfileLoader(user,fragment).load()
                }
            }
            3 -> { //inspiration results
                val inspirationResponse = p1 as List<InspirationData>
                // RewardAllListener sets mode 0 before fetching, so only results arriving while
                // the first tab is selected rebuild the list.
                if(fragment.viewModel.mode == 0) {
                    fragment.binding!!.rewardListItem.itemAnimator = NoAnimationItemAnimator()
                    val items = arrayListOf<items.AdapterItem>()
                    // The tab row goes first so it stays at adapter position 0, the position both
                    // tab listeners refresh with notifyItemChanged(0).
                    items.add(FilterTabItem(fragment.viewModel.mode))
                    // On empty results the list still holds the tab row, and the empty message is
                    // shown beneath it.
                    if (inspirationResponse.isEmpty()) {
                        fragment.binding!!.rewardListEmpty.text = fragment.getString(R.string.no_items_found)
                        fragment.binding!!.rewardListEmpty.showView()
                    } else {
                        fragment.binding!!.rewardListEmpty.hideView()
                        val recycler = fragment.binding!!.rewardListItem
                        items.addAll(inspirationResponse.map { inspirationData ->
                            val username = fragment.viewModel.getRepository().user?.username
                            InspirationItem(
                                inspirationData,
                                recycler,
                                false, // not anonymous: the card keeps its icon, which opens the photo's recipe or adds one
                                fragment.viewModel.userId,
                                username,
                                isOwnerView = true
                            )
                        })
                    }
                    fragment.rewardAdapter.submitList(items, false)
                }
            }
            else -> { //recipes results
                // The cast to a generic list is unchecked; element types are only checked when
                // items are built from them.
                val recipes = p1 as List<RecipeDetails>
                // RewardRecipesListener sets mode 1 before loading, so recipe results are applied
                // only while the second tab is selected.
                if(fragment.viewModel.mode == 1) {
                    fragment.binding!!.rewardListItem.itemAnimator = NoAnimationItemAnimator()
                    val items = arrayListOf<items.AdapterItem>()
                    items.add(FilterTabItem(fragment.viewModel.mode))
                    if (recipes.isEmpty()) {
                        fragment.binding!!.rewardListEmpty.text =
                            fragment.getString(R.string.no_recipes_found)
                        fragment.binding!!.rewardListEmpty.showView()
                    } else {
                        fragment.binding!!.rewardListEmpty.hideView()
                        val recycler = fragment.binding!!.rewardListItem
                        items.addAll(recipes.mapIndexed { _, recipe ->
                            val defaultColor =
                                ContextCompat.getColor(MyApp.instance!!, R.color.primary)
                            RecipeItem(recipe, defaultColor, recycler)
                        })
                    }
                    fragment.rewardAdapter.submitList(items, false)
                }
            }
        }
    }
}

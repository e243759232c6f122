/*
 * Pages through a playlist's recipes in a ViewPager2, one page per entry of playlist.contains.
 * onCreateViewHolder inflates the recipe layout and checks its required views. onBindViewHolder
 * picks subtitle visibility and colours from the caller's flags, the screen height and the
 * playlist, loads the image and hooks up the like button. updateRecipes replaces or extends the
 * list and diffs it into the adapter, and setupPageTransformer gives the pager its spacing and
 * item transforms. The colours are adapter fields written during each bind rather than values kept
 * per holder.
 */
package ui.recipe.playlist

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.databinding.ItemRecipeBinding as RecipeItemBinding
import app.bridge2.MultiTypeHandler
import app.listeners.ActionClickListener
import app.core.RecipeRepository
import app.core.SessionManager
import actions.ScreenActionLambda
import app.imageload.ImageLoadMode
import reports.ReportOptions
import app.recipe.ui.RecipeDetailViewModel
import app.recipe.ui.SearchRequireFragment
import app.transform.PagerItemTransformer
import common.InsetsHolder as DisplayInfo
import app.util2.dpToPx
import app.util2.setGone
import app.util2.setVisible
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.playlist.PlaylistsResponse
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.ui.home.inspiration.RecipePagerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecipesAdapter2(
    val playlist: PlaylistsResponse,
    val context: Context,
    val recipeActions: RecipeDetailViewModel?,
    val pagerFragment: MultiTypeHandler? = null,
    private val compact: Boolean = false,
    isQuest: Boolean = false,
    fromLike: Boolean = false,
    isEcoFriendly: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    // The callers' flags under the names the bind reads.
    private val showHeader = isQuest
    private val hideLikes = fromLike
    private val hideTitles = isEcoFriendly
    /**
     * The screen height in dp. Stays 0 until it is set. Until then availableHeight is below 450, so subtitles are hidden.
     */
    var screenHeight: Int = 0
    var secondaryColor: Int = 0
    /**
     * Written only when the playlist has a colour or a fixed-colour mode applies; otherwise it
     * keeps the last bind's value, starting at 0.
     */
    var primaryColor: Int = 0
    private val highlighted = false
    val emptyAction: () -> Any? = SearchRequireFragment(0)
    private val settings by inject<SessionManager>()
    private val recipeRepository by inject<RecipeRepository>()
    private val settingsLazy by inject<SessionManager>()
    val displayInfo by inject<DisplayInfo>()
    val tracker = lazy { getKoin().get<app.util2.AnalyticsTracker>() }

    fun setupPageTransformer(pager: ViewPager2) {
        // Keeps one page laid out on each side so the transformer can show the neighbours.
        pager.offscreenPageLimit = 1
        val viewPagerChildTopMargin = (displayInfo.screenSize.x.toFloat() * 0.1).toInt()
        // For a 1080 px wide screen, the top margin is 108 and the bottom margin is 118 (118.8
        // truncated).
        val viewPagerChildBottomMargin = (displayInfo.screenSize.x.toFloat() * 0.11).toInt()
        val viewPagerChildHorizontalMargin =  dpToPx(60f)
        val transformer = CompositePageTransformer()
        // The bottom margin goes in as wideOffset and the top as narrowOffset, so with the numbers
        // above each page position shifts by 2*118+108 = 344 px.
        transformer.addTransformer(PageSpacingTransformer(viewPagerChildBottomMargin, viewPagerChildTopMargin, viewPagerChildHorizontalMargin))
        transformer.addTransformer(PagerItemTransformer())
        pager.setPageTransformer(transformer)
    }

    override fun getItemCount(): Int {
        return playlist.contains.size
    }

    /**
     * With first true the incoming list replaces the current one; otherwise it is appended.
     * distinctBy keeps the first entry per id, so on append the existing recipes win: current [a,
     * b] plus [b, c] gives [a, b, c].
     */
    fun updateRecipes(recipes: List<RecipeDetails>, first: Boolean) {
        val nextItems = mutableListOf<RecipeDetails>()
        if (!first) {
            nextItems.addAll(playlist.contains)
        }
        nextItems.addAll(recipes)
        val distinct = nextItems.distinctBy { recipe -> recipe.id }
        // The diff has to be computed against the old list before contains is reassigned, or both
        // sides would be the new list.
        val diffResult = DiffUtil.calculateDiff(RecipeDiffCallback(distinct, playlist.contains))
        playlist.contains = distinct
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        diffResult.dispatchUpdatesTo(ReportOptions(24))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only RecipeViewHolder instances, so this cast holds for
        // holders made by this adapter.
        val item = holder as RecipeViewHolder
        val pos = item
        val recipe = playlist.contains[position]
        val ctx = MyApp.appContext!!
        val defaultColor = ContextCompat.getColor(ctx, R.color.recipe_heart_selector_color)

        val imageResource = pos.recipeImage
        // Only the first page gets the shared-element name product_0; a holder recycled to any
        // other position has the name cleared so it stays with the first page.
        if (position == 0) {
            ViewCompat.setTransitionName(imageResource, "product_$position")
        } else {
            ViewCompat.setTransitionName(imageResource, null)
        }
        val actions = recipeActions

        // Loading, compact or hidden titles take 80 dp off the height. Below 450 dp the subtitle is
        // hidden; otherwise it is limited to two lines.
        val availableHeight = if ((actions != null && actions.loading) || compact || hideTitles) {
            // A screen height of 500 dp while compact gives 420, so the subtitle is hidden; the
            // same screen when not compact keeps the subtitle at two lines.
            screenHeight - 80
        } else {
            screenHeight
        }

        val subtitle = pos.recipeSubtitle

        val recipeName = recipe.recipeName

        if (availableHeight < 450) {
            subtitle.setGone()
        } else {
            subtitle.setVisible()
            subtitle.maxLines = 2
        }
        val recipeTitle = pos.recipeTitle
        val isHidden = hideLikes

        val isHighlighted = highlighted

        val likeButton = pos.likeButton

        // Any of the compact, highlighted, hide-likes or hide-titles modes forces a white primary
        // colour, a black title colour and a black heart tint, ignoring the playlist colours.
        if (compact || isHighlighted || isHidden || hideTitles) {
            primaryColor = Color.parseColor("#FFFFFF")
            secondaryColor = Color.parseColor("#000000")

            val containerContext = MyApp.appContext!!
            likeButton.setBackgroundTintList(ContextCompat.getColorStateList(containerContext, R.color.recipe_heart_black))
        } else {
            val playlistColor = playlist.parseColor
            if (playlistColor != null) {
                primaryColor = playlistColor.toInt()
            }
            secondaryColor = playlist.parseColor2
        }
        // Launched on the main dispatcher, so the task runs after this bind returns rather than
        // inline.
        GlobalScope.launch(Dispatchers.Main, block = RecipeBindingTask(recipe, pos, this, defaultColor, null))
        // Only position 0 in full mode, with no header flag set, takes the shared-element path.
        if (position == 0 && !compact && !isHighlighted && !showHeader && !isHidden && !hideTitles) {
            // The first page may reuse the shared-element drawable; otherwise its image is loaded by URL
            var shown = false
            // Null when recipeActions is not a RecipeViewModel or when it holds no repository or
            // avatar.
            val avatar = (actions as? RecipeViewModel)?.repository?.avatar
            if (avatar != null) {
                imageResource.setImageDrawable(avatar)
                // Without pagerFragment the avatar is set but shown stays false, so the image is
                // then also requested by URL.
                if (pagerFragment != null) {
                    (pagerFragment.value as RecipePagerFragment).startPostponedEnterTransition()
                    shown = true
                }
            }
            if (!shown) {
                val url = androidx.camera.camera2.internal.n.C(MyApp.imageBaseUrl, recipe.image)
                com.facebook.appevents.i.H(
                    imageResource, url, null, null,
                    ScreenActionLambda(7, this, pos), false, ImageLoadMode.TRANSITION, 54
                )
            }
        } else {
            com.facebook.appevents.i.H(
                imageResource, androidx.camera.camera2.internal.n.C(MyApp.imageBaseUrl, recipe.image),
                null, null, null, false, null, 126
            )
        }

        recipeTitle.text = recipeName
        recipeTitle.setTextColor(secondaryColor)

        val composition = recipe.composition
        subtitle.text = composition

        // The listener captures this bind's holder and recipe, so a recycled holder gets a fresh
        // listener on every bind.
        likeButton.setOnClickListener(ActionClickListener(1, pos, this,recipe))
    }


    /**
     * Looks up each required child in turn and records its id in missingId before the check, so
     * the exception names the first absent view; for example, a layout without recipe_item_like
     * reports that id. bottom_layout and recipe_item_info must exist but are not passed to the
     * binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recipe, parent, false)
        var missingId = R.id.recipe_item_iv
        val productImageview = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.recipe_item_iv)
        if (productImageview != null) {
            missingId = R.id.recipe_item_iv_back
            val imageRecipeBg = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.recipe_item_iv_back)
            if (imageRecipeBg != null) {
                missingId = R.id.recipe_item_like
                val likeButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.recipe_item_like)
                if (likeButton != null) {
                    missingId = R.id.bottom_layout
                    val bottomLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_layout)
                    if (bottomLayout != null) {
                        missingId = R.id.recipe_item_title
                        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.recipe_item_title)
                        if (titleView != null) {
                            missingId = R.id.recipe_item_info
                            val infoView = ViewBindings.findChildViewById<TextView>(view, R.id.recipe_item_info)
                            if (infoView != null) {
                                missingId = R.id.recipe_sub_title
                                val subtitleView = ViewBindings.findChildViewById<TextView>(view, R.id.recipe_sub_title)
                                if (subtitleView != null) {
                                    // The layout root must be a LinearLayout, or this cast throws.
                                    val binding = RecipeItemBinding(view as LinearLayout, productImageview, imageRecipeBg, likeButton, titleView, subtitleView,)
                                    return RecipeViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")
    }
}

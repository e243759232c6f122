/*
 * Builds a RecipeDetailsBinding by inflating a layout and collecting its views by id in a fixed
 * order. Before each lookup the id is stored in one shared variable. The result of ViewBindings.a
 * is then cast to the expected view type, and the first null result leaves the run block. The id
 * still held then names the missing view in the thrown NullPointerException. Only when every
 * lookup succeeds are the collected views passed to the binding constructor. The INFLATER instance
 * can be handed wherever a (LayoutInflater) -> RecipeDetailsBinding function is expected.
 */
package app.recipe.details

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.databinding.RecipeDetailsBinding
import com.google.android.material.imageview.ShapeableImageView
import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * Implementing the function type lets an instance be passed around and called like a lambda, e.g.
 * INFLATER(layoutInflater).
 */
class RecipeDetailsV2BindingInflater : (LayoutInflater) -> RecipeDetailsBinding {
    override fun invoke(p1: LayoutInflater): RecipeDetailsBinding {
        // With a null parent and attachToRoot false, the root view comes back unattached and takes
        // no layout params from a parent.
        val rootView = p1.inflate(2131558452, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var id = 2131363183
        // return@run leaves only this block, so every failed lookup falls through to the throw
        // below; the return at the end of the block is the only way invoke yields a binding.
        run {
            // This view is only checked for presence and is not kept; the same holds for every
            // lookup here whose result is compared with null instead of being stored.
            if ((ViewBindings.a(id, rootView) as LinearLayout?) == null) return@run
            id = 2131363191
            // Assigning id right before each lookup is what ties the error message to the view
            // that failed; moving a lookup without its assignment would report the wrong view.
            val shareButton = ViewBindings.a(id, rootView) as LinearLayout? ?: return@run
            id = 2131363192
            val shareIcon = ViewBindings.a(id, rootView) as ImageView? ?: return@run
            id = 2131363229
            val favoriteButton = ViewBindings.a(id, rootView) as LinearLayout? ?: return@run
            id = 2131363230
            val favoriteIcon = ViewBindings.a(id, rootView) as ImageView? ?: return@run
            id = 2131363237
            val moreButton = ViewBindings.a(id, rootView) as LinearLayout? ?: return@run
            id = 2131363238
            val moreIcon = ViewBindings.a(id, rootView) as ImageView? ?: return@run
            id = 2131363388
            val firstConstraintLayout = ViewBindings.a(id, rootView) as ConstraintLayout? ?: return@run
            id = 2131363389
            val firstTextView = ViewBindings.a(id, rootView) as TextView? ?: return@run
            id = 2131363390
            val firstLinearLayout = ViewBindings.a(id, rootView) as LinearLayout? ?: return@run
            id = 2131363391
            val firstImageView = ViewBindings.a(id, rootView) as ImageView? ?: return@run
            id = 2131363392
            val secondTextView = ViewBindings.a(id, rootView) as TextView? ?: return@run
            id = 2131363393
            val thirdTextView = ViewBindings.a(id, rootView) as TextView? ?: return@run
            id = 2131363394
            if ((ViewBindings.a(id, rootView) as TextView?) == null) return@run
            id = 2131363395
            val backIcon = ViewBindings.a(id, rootView) as ImageView? ?: return@run
            id = 2131363396
            val separatorView = ViewBindings.a(id, rootView) as View? ?: return@run
            id = 2131363397
            val secondConstraintLayout = ViewBindings.a(id, rootView) as ConstraintLayout? ?: return@run
            id = 2131363398
            val relativeLayout = ViewBindings.a(id, rootView) as RelativeLayout? ?: return@run
            id = 2131363399
            if ((ViewBindings.a(id, rootView) as LinearLayout?) == null) return@run
            id = 2131363400
            val fourthTextView = ViewBindings.a(id, rootView) as TextView? ?: return@run
            id = 2131363401
            val secondLinearLayout = ViewBindings.a(id, rootView) as LinearLayout? ?: return@run
            id = 2131363402
            val fifthTextView = ViewBindings.a(id, rootView) as TextView? ?: return@run
            id = 2131363403
            // The scroll listener toggles this view's background to mark whether the page has
            // scrolled past the header.
            val toolbarBackground = ViewBindings.a(id, rootView) as View? ?: return@run
            id = 2131363405
            val thirdLinearLayout = ViewBindings.a(id, rootView) as LinearLayout? ?: return@run
            id = 2131363406
            val shapeableImageView = ViewBindings.a(id, rootView) as ShapeableImageView? ?: return@run
            id = 2131363407
            val scrollView = ViewBindings.a(id, rootView) as NestedScrollView? ?: return@run
            id = 2131363408
            val fourthLinearLayout = ViewBindings.a(id, rootView) as LinearLayout? ?: return@run
            id = 2131363409
            val sixthTextView = ViewBindings.a(id, rootView) as TextView? ?: return@run
            id = 2131363410
            val frameLayout = ViewBindings.a(id, rootView) as FrameLayout? ?: return@run
            id = 2131363411
            val recyclerView = ViewBindings.a(id, rootView) as RecyclerView? ?: return@run
            id = 2131363412
            val ratingBar = ViewBindings.a(id, rootView) as MaterialRatingBar? ?: return@run
            id = 2131363413
            val seventhTextView = ViewBindings.a(id, rootView) as TextView? ?: return@run
            id = 2131363414
            val eighthTextView = ViewBindings.a(id, rootView) as TextView? ?: return@run
            id = 2131363415
            val ninthTextView = ViewBindings.a(id, rootView) as TextView? ?: return@run
            id = 2131363416
            val appCompatImageView = ViewBindings.a(id, rootView) as AppCompatImageView? ?: return@run
            id = 2131363417
            val recipeDetailsRewards = ViewBindings.a(id, rootView) as RecyclerView? ?: return@run
            id = 2131363418
            val recipeDetailsRewardsMore = ViewBindings.a(id, rootView) as TextView? ?: return@run
            id = 2131363419
            val recipeDetailsRewardsTitle = ViewBindings.a(id, rootView) as TextView? ?: return@run
            // The root is cast directly rather than looked up, so a root of another type throws
            // ClassCastException here instead of the missing-view error.
            val rootLayout = rootView as ConstraintLayout
            id = 2131363421
            val fifthLinearLayout = ViewBindings.a(id, rootView) as LinearLayout? ?: return@run
            id = 2131363422
            val tenthTextView = ViewBindings.a(id, rootView) as TextView? ?: return@run
            id = 2131363423
            if ((ViewBindings.a(id, rootView) as LinearLayout?) == null) return@run
            id = 2131363424
            val eleventhTextView = ViewBindings.a(id, rootView) as TextView? ?: return@run
            id = 2131363425
            if ((ViewBindings.a(id, rootView) as LinearLayout?) == null) return@run
            id = 2131363426
            val twelfthTextView = ViewBindings.a(id, rootView) as TextView? ?: return@run
            id = 2131363427
            // The scroll listener compares scrollY with this view's bottom edge to decide when to
            // load recipe details.
            val recipeImage = ViewBindings.a(id, rootView) as ShapeableImageView? ?: return@run
            id = 2131363428
            val secondImageView = ViewBindings.a(id, rootView) as ImageView? ?: return@run
            // Arguments are positional, so their order must match the constructor's parameters;
            // swapping two views of the same type, such as two TextViews, would still compile but
            // bind the wrong views.
            return RecipeDetailsBinding(
                rootLayout, shareButton, shareIcon,
                favoriteButton, favoriteIcon, moreButton, moreIcon, firstConstraintLayout,
                firstTextView, firstLinearLayout, firstImageView, secondTextView, thirdTextView,
                backIcon, separatorView, secondConstraintLayout, relativeLayout, fourthTextView,
                secondLinearLayout, fifthTextView, toolbarBackground, thirdLinearLayout,
                shapeableImageView, scrollView, fourthLinearLayout, sixthTextView,
                frameLayout, recyclerView, ratingBar, seventhTextView, eighthTextView,
                ninthTextView, appCompatImageView, recipeDetailsRewards, recipeDetailsRewardsMore,
                recipeDetailsRewardsTitle, fifthLinearLayout, tenthTextView, eleventhTextView,
                twelfthTextView, recipeImage, secondImageView
            )
        }
        // id holds the value assigned just before the failing lookup; e.g. if the lookup for
        // 2131363192 returns null, that id is resolved to its resource name for the message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * The class has no fields, so this one shared instance serves every caller.
         */
        val INFLATER = RecipeDetailsV2BindingInflater()
    }
}

/*
 * Reacts to the recipe details scroll position and to results from a launched activity, driving
 * the activity's carousel, toolbar look and recipe loading. Each scroll event locks the carousel
 * unless the view is at the very top. It also switches the toolbar between no background with
 * white icons and a gradient background with darker icons. Past the recipe image it asks for a
 * non-forced details load. An OK activity result asks for a forced reload instead. The toolbar
 * switch checks the current background first, so views are restyled only when the threshold is
 * crossed, not on every event.
 */
package app.recipe.details

import android.app.Activity
import android.content.res.ColorStateList
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.util2.dpToPx
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.RecipeDetailsBinding
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity

/**
 * Will call function when user scroll on nested scroll view
 */
internal class RecipeDetailsScrollListener(private val activity: RecipeDetailsV2Activity) :
    NestedScrollView.OnScrollChangeListener,
    ActivityResultCallback<ActivityResult> {
    /**
     * Reloads the recipe details when the result code is RESULT_OK.
     */
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, RESULT_CANCELED included, leaves the loaded details as they are.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.loadRecipeDetails(force = true)
        }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only the exact top position unlocks the carousel; any offset, even one pixel, locks it,
        // and a null carousel is skipped.
        if (scrollY == 0) {
            activity.carousel?.unlock()
        } else {
            activity.carousel?.lock()
        }

        // Past the scroll view's top padding plus 36dp, give the toolbar a background and darker icons
        if (scrollY > ((activity.binding as RecipeDetailsBinding).recipeDetailsList.paddingTop + 36.dpToPx())) {
            // A null background marks the unscrolled state, so this block runs once per crossing;
            // e.g. with paddingTop 100 and 36.dpToPx() returning 108, scrollY 208 changes nothing
            // here and 209 switches the toolbar.
            if ((activity.binding as RecipeDetailsBinding).toolbarBackground.background == null) {
                (activity.binding as RecipeDetailsBinding).toolbarBackground.background =
                    ContextCompat.getDrawable(activity, R.drawable.header_gradient_corners)
                (activity.binding as RecipeDetailsBinding).backIcon.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.outline))
                (activity.binding as RecipeDetailsBinding).shareIcon.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.dark_grey))
                (activity.binding as RecipeDetailsBinding).moreIcon.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.dark_grey))
                (activity.binding as RecipeDetailsBinding).favoriteIcon.imageTintList =
                    ContextCompat.getColorStateList(MyApp.appContext!!, R.color.broccoli_green)
            }
        } else {
            // Mirror of the check above: the white icons and berry_red favorite tint come back
            // only if a background is present, that is, when returning from the scrolled state.
            if ((activity.binding as RecipeDetailsBinding).toolbarBackground.background != null) {
                (activity.binding as RecipeDetailsBinding).toolbarBackground.background = null
                (activity.binding as RecipeDetailsBinding).backIcon.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white))
                (activity.binding as RecipeDetailsBinding).shareIcon.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white))
                (activity.binding as RecipeDetailsBinding).moreIcon.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white))
                (activity.binding as RecipeDetailsBinding).favoriteIcon.imageTintList =
                    ContextCompat.getColorStateList(MyApp.appContext!!, R.color.berry_red)
            }
        }

        // This holds on every scroll event below the image's bottom edge, so
        // loadRecipeDetails(force = false) is called again on each of them.
        if (scrollY > (activity.binding as RecipeDetailsBinding).recipeImage.bottom) {
            // Once scrolled past the recipe image, load the recipe details
            activity.loadRecipeDetails(force = false)
        }
    }
}

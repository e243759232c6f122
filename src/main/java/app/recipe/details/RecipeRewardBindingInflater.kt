/*
 * Builds an ActivityRecipeRewardBinding by hand from the reward layout. The layout is inflated
 * detached, and five required children are looked up by id inside the root. Each missing one stops
 * the build with a NullPointerException naming its resource. The found views go to the binding
 * constructor together with the root, which must be a ConstraintLayout.
 */
package app.recipe.details

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.ActivityRecipeRewardBinding

object RecipeRewardBindingInflater {

    /**
     * Exposes inflate as a function value for callers that take a binding factory from a
     * LayoutInflater.
     */
    val INFLATER: (LayoutInflater) -> ActivityRecipeRewardBinding = { RecipeRewardBindingInflater.inflate(it) }

    fun inflate(inflater: LayoutInflater): ActivityRecipeRewardBinding {
        // A null parent with attachToRoot false returns the inflated root itself, not added to any
        // view group.
        val rootView: View = inflater.inflate(R.layout.activity_recipe_reward, null, false)
        // id is reassigned before each lookup, so the failure branch reports the id that was
        // actually missing.
        var id = R.id.recipe_reward_back
        val barBackground = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: run {
            val message = rootView.resources.getResourceName(id)
            // getResourceName gives the id's full resource name, so the message names the view
            // rather than a raw number.
            throw NullPointerException("Missing required view with ID: ".plus(message))
        }
        id = R.id.recipe_reward_backdrop
        val closeImageView = ViewBindings.findChildViewById<View>(rootView, id) ?: run {
            val message = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(message))
        }
        id = R.id.recipe_reward_content
        val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: run {
            val message = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(message))
        }
        id = R.id.recipe_reward_content_parent
        val coordinatorLayout = ViewBindings.findChildViewById<CoordinatorLayout>(rootView, id) ?: run {
            val message = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(message))
        }
        id = R.id.recipe_reward_list
        val rewardContest = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: run {
            val message = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(message))
        }
        // Argument order must match the binding constructor: root, then back, backdrop, content,
        // content parent and list, in lookup order. The cast fails if the layout's root is not a
        // ConstraintLayout.
        return ActivityRecipeRewardBinding(
            rootView as ConstraintLayout,
            barBackground,
            closeImageView,
            constraintLayout,
            coordinatorLayout,
            rewardContest
        )
    }
}

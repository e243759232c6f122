/*
 * Builds the add-recipe intro binding by hand from the add_recipe_intro layout. Each id is looked
 * up with requireChild, cast to its widget type and passed by position to the binding constructor.
 * The root itself is cast to ConstraintLayout.
 */
package app.lanrelia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.AddRecipeIntroBinding as ActivityAddRecipeIntroBinding
import com.google.android.material.imageview.ShapeableImageView

internal class AddRecipeIntroInflater : (LayoutInflater) -> ActivityAddRecipeIntroBinding {

    override fun invoke(layoutInflater: LayoutInflater): ActivityAddRecipeIntroBinding {
        val root = layoutInflater.inflate(R.layout.add_recipe_intro, null as ViewGroup?, false)
        // Kept as a plain View with no cast, so any widget type is accepted here.
        val actionBar = root.requireChild(R.id.add_recipe_intro_background)
        val actionLayout = root.requireChild(R.id.add_recipe_intro_content_parent) as LinearLayout
        val advanceLayout = root.requireChild(R.id.add_recipe_intro_card) as ConstraintLayout
        val bottomLayout = root.requireChild(R.id.add_recipe_intro_btn) as CoordinatorLayout
        // Only checks existence and type, and the result is not kept; the same holds for the
        // ImageView lookup below.
        root.requireChild(R.id.bottomRoot) as LinearLayout
        val existMore = root.requireChild(R.id.add_recipe_intro_skip) as TextView
        val headImage = root.requireChild(R.id.add_recipe_intro_recipe) as ShapeableImageView
        val editTextLayout = root as ConstraintLayout
        val hintDesc = root.requireChild(R.id.add_recipe_intro_explain_color) as TextView
        root.requireChild(R.id.moods_check_image) as ImageView
        // Arguments are positional: their order must follow the binding constructor, with the root
        // first.
        return ActivityAddRecipeIntroBinding(
            editTextLayout, actionBar, actionLayout, advanceLayout,
            bottomLayout, existMore, headImage, hintDesc,
        )
    }

    companion object {
        /**
         * One shared instance, where each call inflates a new tree.
         */
        val INFLATER = AddRecipeIntroInflater()
    }
}

/**
 * Finds the child with [id] or throws the view binding's missing-view error.
 */
private fun View.requireChild(id: Int): View =
    ViewBindings.findChildViewById<View>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

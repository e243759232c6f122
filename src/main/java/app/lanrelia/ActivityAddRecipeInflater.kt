/*
 * Builds ActivityAddRecipeBinding by hand from the add_recipe layout. Each needed view is looked
 * up by id through requireChild, cast to its widget type and passed by position to the binding
 * constructor. A missing id throws with the resource name, and a wrong widget type throws
 * ClassCastException. Both surface at inflation. The advance-settings step gets its own
 * BoardingStepBinding, found inside its own subtree.
 */
package app.lanrelia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.ActivityAddRecipeBinding
import com.valnetec.cooking.databinding.BoardingStepBinding
import com.google.android.material.imageview.ShapeableImageView

internal class ActivityAddRecipeInflater : (LayoutInflater) -> ActivityAddRecipeBinding {

    override fun invoke(layoutInflater: LayoutInflater): ActivityAddRecipeBinding {
        // With a null parent, the root's own layout_ attributes are not turned into LayoutParams
        // here, and nothing is attached.
        val root = layoutInflater.inflate(R.layout.add_recipe, null as ViewGroup?, false)
        val backBtn = root.requireChild(R.id.back_btn) as ImageView
        val actionBar = root.requireChild(R.id.action_bar)
        val actionLayout = root.requireChild(R.id.action_layout) as ConstraintLayout
        val actionTitle = root.requireChild(R.id.action_title) as TextView
        val lanreLiaBtn = root.requireChild(R.id.add_require_btn)
        val advanceSettingsRoot = root.requireChild(R.id.abtn_advance_settings)
        // These are searched within advanceSettingsRoot rather than root, by raw numeric ids
        // instead of R.id constants.
        val advanceSettingsView = advanceSettingsRoot.requireChild(2131363482)
        // The result is discarded: the lookup and cast only check that the view exists and is a
        // TextView. The same holds for the other unassigned lookups below.
        advanceSettingsRoot.requireChild(2131363485) as TextView
        val abtnAdvanceSettings = BoardingStepBinding(
            advanceSettingsRoot as ConstraintLayout,
            advanceSettingsView,
            2,
        )
        val advanceLayout = root.requireChild(R.id.advance_layout) as LinearLayout
        val coverImage = root.requireChild(R.id.cover_image) as ShapeableImageView
        val editTextContainer = root.requireChild(R.id.edit_text_container) as NestedScrollView
        val editTextLayout = root.requireChild(R.id.edit_text_layout) as LinearLayout
        val description = root.requireChild(R.id.description) as TextView
        root.requireChild(R.id.hint_desc) as TextView
        root.requireChild(R.id.hint_name) as TextView
        // The inflated root itself becomes the binding's root, so the layout's top element must be
        // a ConstraintLayout.
        val moodRoot = root as ConstraintLayout
        root.requireChild(R.id.name_container) as TextView
        root.requireChild(R.id.recipe_name) as TextView
        val recipeServing = root.requireChild(R.id.recipe_serving) as LinearLayout
        val amorAnimLayout = root.requireChild(R.id.serving_size_text) as TextView
        val mEyeTopRightHangl = root.requireChild(R.id.time_layout) as LinearLayout
        val timeText = root.requireChild(R.id.time_text) as TextView
        val mLogoBottomRight = root.requireChild(R.id.weight_layout) as LinearLayout
        val weightText = root.requireChild(R.id.weight_text) as EditText
        val mSwipeRecommendBtn = root.requireChild(R.id.weight_unit) as TextView
        // Arguments are positional, so their order must match the ActivityAddRecipeBinding
        // constructor; moving one puts views into the wrong fields.
        return ActivityAddRecipeBinding(
            moodRoot, backBtn, actionBar, actionLayout,
            actionTitle, lanreLiaBtn, abtnAdvanceSettings, advanceLayout,
            coverImage, editTextContainer, editTextLayout, description,
            recipeServing, amorAnimLayout, mEyeTopRightHangl,
            timeText, mLogoBottomRight, weightText, mSwipeRecommendBtn,
        )
    }

    companion object {
        /**
         * Stateless, so one shared instance serves every caller, and each invoke inflates a fresh
         * view tree.
         */
        val INFLATER = ActivityAddRecipeInflater()
    }
}

/**
 * Finds the child with [id] or throws the view binding's missing-view error.
 */
private fun View.requireChild(id: Int): View =
    ViewBindings.findChildViewById<View>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

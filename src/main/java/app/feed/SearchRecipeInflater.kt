/*
 * Inflates the search layout and builds its view binding. The root is inflated detached and added
 * to the parent only if asked; then each expected child is looked up by id and passed to the
 * binding constructor in a fixed order. A lookup that finds nothing ends inflation with a
 * NullPointerException that names the missing resource.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.valnetec.cooking.databinding.SearchBinding as FragmentSearchRecipeBinding

object SearchRecipeInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchRecipeBinding {

    override fun invoke(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attach: Boolean
    ): FragmentSearchRecipeBinding {
        // Inflated with attachToRoot false so that the attach flag decides attachment below; when
        // attach is true the parent must be non-null, or the !! throws.
        val view = layoutInflater.inflate(2131558551, viewGroup, false)
        if (attach) viewGroup!!.addView(view)
        val searchBarBack = ViewBindings.a<AppCompatImageView>(2131363676, view) ?: missing(view, 2131363676)
        // Some views are looked up only to check that they exist; their results are not kept in
        // the binding, but a missing one still aborts inflation.
        ViewBindings.a<ConstraintLayout>(2131363677, view) ?: missing(view, 2131363677)
        val searchTitle = ViewBindings.a<TextView>(2131363678, view) ?: missing(view, 2131363678)
        val searchTitleTabletDivider = ViewBindings.a<View>(2131363679, view) ?: missing(view, 2131363679)
        val searchInspirationBtnIcon = ViewBindings.a<AppCompatImageView>(2131363680, view) ?: missing(view, 2131363680)
        val searchFieldEt = ViewBindings.a<EditText>(2131363681, view) ?: missing(view, 2131363681)
        ViewBindings.a<AppCompatImageView>(2131363682, view) ?: missing(view, 2131363682)
        ViewBindings.a<ConstraintLayout>(2131363691, view) ?: missing(view, 2131363691)
        val searchRecipeExample = ViewBindings.a<LinearLayout>(2131363692, view) ?: missing(view, 2131363692)
        val searchRecipeTagsContainer = ViewBindings.a<ConstraintLayout>(2131363693, view) ?: missing(view, 2131363693)
        val searchRecipeTagsContent = ViewBindings.a<Flow>(2131363694, view) ?: missing(view, 2131363694)
        ViewBindings.a<TextView>(2131363695, view) ?: missing(view, 2131363695)
        ViewBindings.a<TextView>(2131363696, view) ?: missing(view, 2131363696)
        val searchRecipeNoResult = ViewBindings.a<LinearLayout>(2131363697, view) ?: missing(view, 2131363697)
        // The root must be a ConstraintLayout, or the cast fails; it is passed twice, as the
        // binding's root and again in a later constructor slot.
        val rootLayout = view as ConstraintLayout
        val searchVp = ViewBindings.a<ViewPager2>(2131363701, view) ?: missing(view, 2131363701)
        // Views are passed by position, so this argument order must match the binding
        // constructor's parameter order exactly.
        return FragmentSearchRecipeBinding(
            rootLayout,
            searchBarBack,
            searchTitle,
            searchTitleTabletDivider,
            searchInspirationBtnIcon,
            searchFieldEt,
            searchRecipeExample,
            searchRecipeTagsContainer,
            searchRecipeTagsContent,
            searchRecipeNoResult,
            rootLayout,
            searchVp
        )
    }

    private fun missing(view: View, viewId: Int): Nothing {
        // getResourceName turns the numeric id into its resource name, so the exception message
        // shows a readable name.
        val name = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }
}

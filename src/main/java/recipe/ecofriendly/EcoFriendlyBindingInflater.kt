/*
 * Inflates the fragment's layout, looks up each required child view by ID and builds a
 * FragmentEcoFriendlyBinding from them. The layout is inflated unattached and is added to
 * container only when attachToParent is true, so container must be non-null in that case. Every
 * lookup sits inside a run block, and a null result returns from that block. missingId is then
 * left at the failing ID, and the code after the block turns it into a resource name inside a
 * NullPointerException. Two lookups are only checked for presence and are not passed to the
 * binding.
 */
package recipe.ecofriendly

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.valnetec.cooking.databinding.FragmentEcoFriendlyBinding

object EcoFriendlyBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentEcoFriendlyBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentEcoFriendlyBinding {
        // Passing false here and adding the view by hand below means the root is attached at most
        // once, whatever attachToParent is.
        val root = inflater.inflate(2131558534, container, false)
        if (attachToParent) {
          container!!.addView(root)
        }
        // The cast throws if the root is not a ConstraintLayout. The same object is passed twice
        // to the binding, as its root and as its first view field.
        val layout = root as ConstraintLayout
        // Id of the view being looked up; reported if that view is missing
        var missingId = 2131362160
        run {
            // Each missingId assignment comes just before its lookup, so an early exit names the
            // first null view. For example, a null pager leaves the block with missingId
            // 2131362174.
            val firstIcon = ViewBindings.a(2131362160, root) as AppCompatImageView? ?: return@run
            missingId = 2131362161
            val secondIcon = ViewBindings.a(2131362161, root) as AppCompatImageView? ?: return@run
            missingId = 2131362162
            val categoryCooked = ViewBindings.a(2131362162, root) as AppCompatImageView? ?: return@run
            missingId = 2131362174
            val recipesPager = ViewBindings.a(2131362174, root) as ViewPager2? ?: return@run
            missingId = 2131362357
            val familiesList = ViewBindings.a(2131362357, root) as RecyclerView? ?: return@run
            missingId = 2131362358
            val emptyTitle = ViewBindings.a(2131362358, root) as TextView? ?: return@run
            missingId = 2131362359
            // This view is only required to exist. Its result is discarded and it is not a binding
            // field, and the same holds for the other unassigned lookup below.
            ViewBindings.a(2131362359, root) as EmojiTextView? ?: return@run
            missingId = 2131362360
            val ecoFriendlyIngredientsEmpty = ViewBindings.a(2131362360, root) as LinearLayout? ?: return@run
            missingId = 2131362362
            val otherList = ViewBindings.a(2131362362, root) as RecyclerView? ?: return@run
            missingId = 2131362363
            ViewBindings.a(2131362363, root) as TextView? ?: return@run
            missingId = 2131362364
            val emptySubtitle = ViewBindings.a(2131362364, root) as TextView? ?: return@run
            missingId = 2131363677
            val fieldLayout = ViewBindings.a(2131363677, root) as ConstraintLayout? ?: return@run
            missingId = 2131363678
            val fieldLabel = ViewBindings.a(2131363678, root) as TextView? ?: return@run
            missingId = 2131363679
            val fieldDivider = ViewBindings.a(2131363679, root) as View? ?: return@run
            missingId = 2131363680
            val leadingIcon = ViewBindings.a(2131363680, root) as AppCompatImageView? ?: return@run
            missingId = 2131363681
            val searchFieldEt = ViewBindings.a(2131363681, root) as EditText? ?: return@run
            missingId = 2131363682
            val trailingIcon = ViewBindings.a(2131363682, root) as AppCompatImageView? ?: return@run
            // This is reached only when every lookup succeeded, and the non-local return skips the
            // throw. The arguments are positional, so their order must match the binding's
            // constructor.
            return FragmentEcoFriendlyBinding(
                layout, layout, firstIcon, secondIcon,
                categoryCooked, recipesPager, familiesList, emptyTitle, ecoFriendlyIngredientsEmpty,
                otherList, emptySubtitle, fieldLayout, fieldLabel, fieldDivider,
                leadingIcon, searchFieldEt, trailingIcon,
            )
        }
        // Reached only after an early return@run, so missingId holds the ID of the first view that
        // came back null.
        val missingName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
  }
  }

/*
 * Inflates the recipe pager layout and builds its FragmentRecipePagerBinding, attaching the root
 * to the parent only on request. Twelve child ids are passed with the root view to ViewBindings.a
 * in a fixed order, and the nested checks mean the binding is built only when every result is
 * non-null. The first null result ends the chain, and the id recorded just before that call names
 * the resource in the thrown NullPointerException.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.valnetec.cooking.databinding.FragmentRecipePagerBinding
import com.valnetec.cooking.databinding.IncludedIconBinding

/**
 * Reference to FragmentRecipePagerBinding.inflate(LayoutInflater, ViewGroup, boolean),
 * with the binding of each child view written out.
 */
object RecipePagerBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecipePagerBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRecipePagerBinding {
        // Inflating with attach false makes the call return the inflated root itself rather than
        // the parent; attaching is done by hand below.
        val view = inflater.inflate(2131558547, parent, false)
        if (attachToParent) {
            // Requesting attachment with a null parent throws a NullPointerException here, before
            // any child is checked.
            parent!!.addView(view)
        }
        // Id of the view looked up last; reported when that view is missing
        var missingId = 2131362160
        val includedIcon = ViewBindings.a(2131362160, view) as AppCompatImageView?
        if (includedIcon != null) {
            // The included icon binding is built from the single image view obtained here, passed
            // in both of its first two positions.
            val includedBinding = IncludedIconBinding(includedIcon, includedIcon, 1)
            missingId = 2131362161
            val constraintLayout = ViewBindings.a(2131362161, view) as ConstraintLayout?
            if (constraintLayout != null) {
                missingId = 2131362162
                val firstIcon = ViewBindings.a(2131362162, view) as AppCompatImageView?
                if (firstIcon != null) {
                    missingId = 2131362163
                    val linearLayout = ViewBindings.a(2131362163, view) as LinearLayout?
                    if (linearLayout != null) {
                        missingId = 2131362167
                        val frameLayout = ViewBindings.a(2131362167, view) as FrameLayout?
                        if (frameLayout != null) {
                            missingId = 2131362168
                            val recyclerView = ViewBindings.a(2131362168, view) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = 2131362169
                                val secondIcon = ViewBindings.a(2131362169, view) as AppCompatImageView?
                                if (secondIcon != null) {
                                    missingId = 2131362170
                                    val firstText = ViewBindings.a(2131362170, view) as EmojiTextView?
                                    if (firstText != null) {
                                        missingId = 2131362171
                                        val secondText = ViewBindings.a(2131362171, view) as EmojiTextView?
                                        if (secondText != null) {
                                            missingId = 2131362172
                                            val thirdIcon = ViewBindings.a(2131362172, view) as AppCompatImageView?
                                            if (thirdIcon != null) {
                                                missingId = 2131362173
                                                // This child must be present, yet its result is not
                                                // passed to the binding constructor.
                                                if (ViewBindings.a(2131362173, view) as AppCompatImageView? != null) {
                                                    missingId = 2131362174
                                                    val viewPager = ViewBindings.a(2131362174, view) as ViewPager2?
                                                    if (viewPager != null) {
                                                        // Reached only when all twelve results are non-null;
                                                        // the root is cast to ConstraintLayout, so the
                                                        // layout's root must be of that type.
                                                        return FragmentRecipePagerBinding(
                                                            view as ConstraintLayout, includedBinding,
                                                            constraintLayout, firstIcon, linearLayout, frameLayout,
                                                            recyclerView, secondIcon, firstText, secondText,
                                                            thirdIcon, viewPager
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the RecyclerView result is null, missingId still holds the id set just
        // before that call, so the message names that id's resource entry.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

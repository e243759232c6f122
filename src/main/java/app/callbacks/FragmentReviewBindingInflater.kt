/*
 * Inflates the review fragment layout against an optional parent, adds it to that parent when
 * asked, and then finds each required child view by ID in a fixed nested order. The variable i
 * tracks the ID under lookup. A null result at any step falls through to the end, where that ID's
 * resource name is thrown in a NullPointerException. Only when every lookup succeeds is a
 * ReviewFragmentBinding built from the root and the found views. As a Function3, the object fits
 * wherever an inflate function with parent and attach flag is expected.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.databinding.ReviewFragmentBinding
import com.valnetec.cooking.utils.ui.CocoTextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.yuyakaido.android.cardstackview.CardStackView

/** Inflates the review fragment layout. */
object FragmentReviewBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ReviewFragmentBinding> {
    /**
     * attachToParent true requires a non-null parent; with a null parent the !! below throws
     * NullPointerException.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ReviewFragmentBinding {
        // The parent is passed so the root gets layout params built from it, but attach is always
        // false here, so the view is added at most once, by the explicit addView below.
        val view = inflater.inflate(2131558548, parent, false)
        if (attachToParent) {
            // Adding happens before the lookups, so a missing view still throws after the root is
            // already in the parent.
            parent!!.addView(view)
        }
        // i is updated before each lookup so that after a null result it names exactly the view
        // that was missing.
        var i = 2131363489
        // Returns null instead of throwing when no descendant has this ID.
        val bubble = ViewBindings.findChildViewById<ImageView>(view, 2131363489)
        if (bubble != null) {
            i = 2131363490
            val cardStack = ViewBindings.findChildViewById<CardStackView>(view, 2131363490)
            if (cardStack != null) {
                i = 2131363491
                val imvHo = ViewBindings.findChildViewById<ImageView>(view, 2131363491)
                if (imvHo != null) {
                    i = 2131363492
                    val txtCategory = ViewBindings.findChildViewById<TextView>(view, 2131363492)
                    if (txtCategory != null) {
                        i = 2131363497
                        // Typed as CocoTextView, so the view under this ID must be that class for
                        // the binding to receive it.
                        val txtDate = ViewBindings.findChildViewById<CocoTextView>(view, 2131363497)
                        if (txtDate != null) {
                            i = 2131363498
                            val txtEnd = ViewBindings.findChildViewById<TextView>(view, 2131363498)
                            if (txtEnd != null) {
                                i = 2131363499
                                val txtLinearBar = ViewBindings.findChildViewById<LinearProgressIndicator>(view, 2131363499)
                                if (txtLinearBar != null) {
                                    i = 2131363500
                                    val txtLoader = ViewBindings.findChildViewById<ProgressBar>(view, 2131363500)
                                    if (txtLoader != null) {
                                        i = 2131363501
                                        val txtNo = ViewBindings.findChildViewById<TextView>(view, 2131363501)
                                        if (txtNo != null) {
                                            i = 2131363502
                                            val txtProgress = ViewBindings.findChildViewById<TextView>(view, 2131363502)
                                            if (txtProgress != null) {
                                                i = 2131363503
                                                val txtReroll = ViewBindings.findChildViewById<ImageView>(view, 2131363503)
                                                if (txtReroll != null) {
                                                    // If the inflated root is not a ConstraintLayout,
                                                    // this throws ClassCastException rather than the
                                                    // missing-view exception.
                                                    val rootLayout = view as ConstraintLayout
                                                    i = 2131363505
                                                    val txtSkip = ViewBindings.findChildViewById<TextView>(view, 2131363505)
                                                    if (txtSkip != null) {
                                                        i = 2131363506
                                                        val txtSpace = ViewBindings.findChildViewById<ImageView>(view, 2131363506)
                                                        if (txtSpace != null) {
                                                            i = 2131363507
                                                            val txtView = ViewBindings.findChildViewById<CocoTextView>(view, 2131363507)
                                                            if (txtView != null) {
                                                                // rootLayout is passed twice, first as the binding
                                                                // root and again in the thirteenth position. The
                                                                // positional order must match
                                                                // ReviewFragmentBinding's parameters.
                                                                return ReviewFragmentBinding(
                                                                    rootLayout, bubble, cardStack, imvHo,
                                                                    txtCategory, txtDate, txtEnd, txtLinearBar,
                                                                    txtLoader, txtNo, txtProgress, txtReroll,
                                                                    rootLayout, txtSkip, txtSpace,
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
            }
        }
        // Reached only after a failed lookup. For example, if bubble and cardStack are found but
        // imvHo is not, i holds the third ID and the message carries that view's
        // package:type/name.
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}

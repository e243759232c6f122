/*
 * Inflates the sponsorship layout and builds a SponsorshipBinding from its child views. Each
 * required child is looked up in a fixed order, and the nesting means the first missing one ends
 * the search. At that point id holds the missing view's id, and its resource name goes into the
 * thrown NullPointerException. Several children are only checked for presence and are not passed
 * to the binding.
 */
package app.sponsorship

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.utils.ui.CocoTextView
import com.valnetec.cooking.databinding.SponsorshipBinding

/**
 * The object is itself a function from LayoutInflater to binding, so it can be passed wherever
 * such a factory is expected.
 */
object UseSponsorBindingInflater: (LayoutInflater) -> SponsorshipBinding {
    override fun invoke(inflater: LayoutInflater): SponsorshipBinding {
        // With a null root and attachToRoot false, no parent layout params are applied and the
        // view is returned unattached for the caller to place.
        val view = inflater.inflate(2131558464, null, false)
        // id of the view being looked up, reported if it is missing
        var id = 2131362156
        val scoreText = ViewBindings.findChildViewById<TextView>(view, 2131362156)
        if (scoreText != null) {
            id = 2131362157
            // This child is only checked for presence; the result is not kept.
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362157) != null) {
                id = 2131362158
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362158) != null) {
                    id = 2131363938
                    val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363938)
                    if (imageView != null) {
                        id = 2131363939
                        val overlayView = ViewBindings.findChildViewById<View>(view, 2131363939)
                        if (overlayView != null) {
                            id = 2131363940
                            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363940)
                            if (titleText != null) {
                                id = 2131363941
                                val usernameInput = ViewBindings.findChildViewById<AppCompatEditText>(view, 2131363941)
                                if (usernameInput != null) {
                                    id = 2131363942
                                    val sheetLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363942)
                                    if (sheetLayout != null) {
                                        id = 2131363943
                                        val coordinatorLayout =
                                            ViewBindings.findChildViewById<CoordinatorLayout>(view, 2131363943)
                                        if (coordinatorLayout != null) {
                                            id = 2131363944
                                            val infoText = ViewBindings.findChildViewById<TextView>(view, 2131363944)
                                            if (infoText != null) {
                                                // The root is cast without a check, so a root of
                                                // another type throws ClassCastException instead of
                                                // the missing-view error.
                                                val rootLayout = view as ConstraintLayout
                                                id = 2131363946
                                                // This lookup and the next are only checked for
                                                // presence; neither view goes into the binding.
                                                if (ViewBindings.findChildViewById<TextView>(view, 2131363946) != null) {
                                                    id = 2131363947
                                                    if (ViewBindings.findChildViewById<CocoTextView>(view, 2131363947) != null) {
                                                        id = 2131363948
                                                        val codeInput =
                                                            ViewBindings.findChildViewById<AppCompatEditText>(view, 2131363948)
                                                        if (codeInput != null) {
                                                            // Unlike the other children, the button comes from a
                                                            // plain findViewById by its named id and is not
                                                            // checked for null here.
                                                            return SponsorshipBinding(
                                                                rootLayout, scoreText, imageView, overlayView, titleText,
                                                                usernameInput, sheetLayout, coordinatorLayout, infoText, codeInput,
                                                                view.findViewById(com.valnetec.cooking.R.id.use_sponsor_btn)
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
        // This is reached only when a lookup returned null. For example, if usernameInput is
        // missing, every earlier view was found and id was set to usernameInput's id just before
        // its lookup. getResourceName turns that id into the name shown in the message, and it
        // throws Resources.NotFoundException if the id is unknown.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

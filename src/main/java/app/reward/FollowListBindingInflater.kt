/*
 * Inflates the follow list layout with no parent and binds its seven views into a
 * FollowListBinding. Each child is looked up in a fixed order, and the first lookup that returns
 * null stops the chain. The id that failed is turned into its resource name for the exception
 * message, so a layout that lacks one of these views fails here at inflation rather than at a
 * later use.
 */
package app.reward

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.databinding.FollowListBinding as ActivityFollowListBinding

object FollowListBindingInflater  : (LayoutInflater) -> ActivityFollowListBinding {

    override fun invoke(layoutInflater: LayoutInflater): ActivityFollowListBinding {
        val rootView: View = layoutInflater.inflate(2131558437, null, false)
        // Tracks the id currently looked up, for the error message
        var missingId: Int = 2131362515
        val imageView: ImageView? = ViewBindings.findChildViewById<ImageView>(rootView, missingId)
        if (imageView != null) {
            missingId = 2131362516
            val view: View? = ViewBindings.findChildViewById<View>(rootView, missingId)
            if (view != null) {
                missingId = 2131362517
                val constraintLayout: ConstraintLayout? = ViewBindings.findChildViewById<ConstraintLayout>(rootView, missingId)
                if (constraintLayout != null) {
                    missingId = 2131362518
                    val coordinatorLayout: CoordinatorLayout? = ViewBindings.findChildViewById<CoordinatorLayout>(rootView, missingId)
                    if (coordinatorLayout != null) {
                        missingId = 2131362519
                        val recyclerView: RecyclerView? = ViewBindings.findChildViewById<RecyclerView>(rootView, missingId)
                        if (recyclerView != null) {
                            // The root itself must be a ConstraintLayout, otherwise this cast
                            // throws before the last lookup is reached.
                            val root = rootView as ConstraintLayout
                            missingId = 2131362521
                            val textView: TextView? = ViewBindings.findChildViewById<TextView>(rootView, missingId)
                            if (textView != null) {
                                return ActivityFollowListBinding(root, imageView, view, constraintLayout, coordinatorLayout, recyclerView, textView)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(("Missing required view with ID: " + rootView.resources.getResourceName(missingId)))
    }
}

/*
 * Builds an ActivityQuestSponsoredBinding from a freshly inflated layout by looking up eleven
 * child views in a fixed order, each lookup nested inside the success of the one before. Ten of
 * those views plus the cast root go to the binding constructor, while one is only checked for
 * presence. BINDING_INFLATER exposes the private inflate as a function value for callers that
 * expect a (LayoutInflater) -> binding. The mutable id carries the lookup in progress down the
 * chain so that the shared error path can name the view that was missing.
 */
package app.quest.sponsored

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.databinding.ActivityQuestSponsoredBinding

/**
 * Inflates the sponsored quest layout and binds its views, failing on the first missing one.
 */
object QuestSponsoredBindingInflater {

    val BINDING_INFLATER:
            (LayoutInflater) -> ActivityQuestSponsoredBinding = { inflater -> inflate(inflater) }

    private fun inflate(inflater: LayoutInflater): ActivityQuestSponsoredBinding {
        // Passing a null parent with attachToRoot false returns the inflated root unattached, so
        // whoever receives the binding decides where it goes.
        val view = inflater.inflate(2131558449, null, false)
        // Each step stores its ID here before the lookup, so when a result comes back null this
        // still holds that view's ID; for example, a null from the third lookup leaves 2131363267
        // for the error message.
        var id = 2131363265
        val iconImage: AppCompatImageView? = ViewBindings.a(2131363265, view)
        if (iconImage != null) {
            id = 2131363266
            val overlayView: View? = ViewBindings.a(2131363266, view)
            if (overlayView != null) {
                id = 2131363267
                val contentLayout: ConstraintLayout? = ViewBindings.a(2131363267, view)
                if (contentLayout != null) {
                    id = 2131363268
                    val coordinatorLayout: CoordinatorLayout? = ViewBindings.a(2131363268, view)
                    if (coordinatorLayout != null) {
                        id = 2131363269
                        val actionLayout: LinearLayout? = ViewBindings.a(2131363269, view)
                        if (actionLayout != null) {
                            id = 2131363270
                            val actionText: TextView? = ViewBindings.a(2131363270, view)
                            if (actionText != null) {
                                // The root is cast between lookups, so a root that is not a
                                // ConstraintLayout throws ClassCastException instead of the
                                // missing-view error.
                                val rootLayout = view as ConstraintLayout
                                id = 2131363272
                                val recyclerView: RecyclerView? = ViewBindings.a(2131363272, view)
                                if (recyclerView != null) {
                                    id = 2131363273
                                    val playerView: PlayerView? = ViewBindings.a(2131363273, view)
                                    if (playerView != null) {
                                        id = 2131363341
                                        // This view must exist for the binding to be built, but it
                                        // is not kept or passed to the binding.
                                        if (ViewBindings.a<AppCompatImageView>(2131363341, view) != null) {
                                            id = 2131363342
                                            val labelText: TextView? = ViewBindings.a(2131363342, view)
                                            if (labelText != null) {
                                                id = 2131363343
                                                val highlightLayout: LinearLayout? = ViewBindings.a(2131363343, view)
                                                if (highlightLayout != null) {
                                                    // Reached only when all eleven lookups are non-null;
                                                    // the argument order has to line up with the
                                                    // constructor parameters of
                                                    // ActivityQuestSponsoredBinding.
                                                    return ActivityQuestSponsoredBinding(rootLayout, iconImage,
                                                        overlayView, contentLayout, coordinatorLayout, actionLayout,
                                                        actionText, recyclerView, playerView, labelText,
                                                        highlightLayout)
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
        // Every broken link in the chain falls through to here; getResourceName turns the stored
        // ID into its resource name and throws Resources.NotFoundException if the ID has no
        // resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

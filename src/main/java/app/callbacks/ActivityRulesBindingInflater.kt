/*
 * Inflates a layout with no parent and builds a RulesBinding by finding each required child view
 * by ID, one after another, each lookup nested inside the success of the one before it. The
 * variable i holds the ID being looked up, so when any lookup returns null, control drops out of
 * the nest to the end. There, that ID's resource name goes into the thrown exception. The root is
 * cast to ConstraintLayout only after the first fourteen lookups succeed. Implementing Function1
 * lets the object itself be passed wherever a LayoutInflater-to-RulesBinding function is expected.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.emoji2.widget.EmojiTextView
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.databinding.RulesBinding

/** Inflates the rules activity layout. */
object ActivityRulesBindingInflater : Function1<LayoutInflater, RulesBinding> {
    override fun invoke(inflater: LayoutInflater): RulesBinding {
        // With a null root and attachToParent false, inflate returns the layout's own root
        // detached, and layout params declared on that root are not applied because there is no
        // parent to build them from.
        val view = inflater.inflate(2131558459, null, false)
        // i is reassigned just before every lookup, and the order matters: after a failed lookup
        // it is the only record of which view was missing.
        var i = 2131363641
        // findChildViewById searches below the inflated root and returns null rather than throwing
        // when the ID is absent, which is why every result is null-checked before going deeper.
        val imvBack = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363641)
        if (imvBack != null) {
            i = 2131363642
            // Looked up as a plain View, so any view type under this ID passes the check.
            val imvHo = ViewBindings.findChildViewById<View>(view, 2131363642)
            if (imvHo != null) {
                i = 2131363643
                val reviewAuthor = ViewBindings.findChildViewById<TextView>(view, 2131363643)
                if (reviewAuthor != null) {
                    i = 2131363644
                    val reviewCard = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363644)
                    if (reviewCard != null) {
                        i = 2131363645
                        val rowAction = ViewBindings.findChildViewById<LinearLayout>(view, 2131363645)
                        if (rowAction != null) {
                            i = 2131363646
                            val rowTop = ViewBindings.findChildViewById<CoordinatorLayout>(view, 2131363646)
                            if (rowTop != null) {
                                i = 2131363647
                                val sep = ViewBindings.findChildViewById<TextView>(view, 2131363647)
                                if (sep != null) {
                                    i = 2131363651
                                    val svDesc = ViewBindings.findChildViewById<NestedScrollView>(view, 2131363651)
                                    if (svDesc != null) {
                                        i = 2131363652
                                        val txInClude = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363652)
                                        if (txInClude != null) {
                                            i = 2131363653
                                            val txtDateTime = ViewBindings.findChildViewById<TextView>(view, 2131363653)
                                            if (txtDateTime != null) {
                                                i = 2131363654
                                                val txtDesc = ViewBindings.findChildViewById<TextView>(view, 2131363654)
                                                if (txtDesc != null) {
                                                    i = 2131363655
                                                    val txtEmail = ViewBindings.findChildViewById<EditText>(view, 2131363655)
                                                    if (txtEmail != null) {
                                                        i = 2131363656
                                                        // A layout lacking this view or the next one fails
                                                        // here with the missing-view exception, like any
                                                        // other required view.
                                                        val txtFAQ = ViewBindings.findChildViewById<EmojiTextView>(view, 2131363656)
                                                        if (txtFAQ != null) {
                                                            i = 2131363657
                                                            val txtReport = ViewBindings.findChildViewById<TextView>(view, 2131363657)
                                                            if (txtReport != null) {
                                                                // If the inflated root is not a ConstraintLayout,
                                                                // this throws ClassCastException instead of the
                                                                // missing-view exception, and i still names the
                                                                // txtReport ID.
                                                                val root = view as ConstraintLayout
                                                                i = 2131363659
                                                                val txtTitleRating = ViewBindings.findChildViewById<LinearLayout>(view, 2131363659)
                                                                if (txtTitleRating != null) {
                                                                    i = 2131363660
                                                                    val txtUser = ViewBindings.findChildViewById<TextView>(view, 2131363660)
                                                                    if (txtUser != null) {
                                                                        i = 2131363661
                                                                        val utools = ViewBindings.findChildViewById<ImageView>(view, 2131363661)
                                                                        if (utools != null) {
                                                                            // Reached only when all seventeen lookups succeed.
                                                                            // The arguments are positional, the root followed by
                                                                            // thirteen of the found views, so their order must
                                                                            // line up with RulesBinding's parameters.
                                                                            return RulesBinding(
                                                                                root,
                                                                                imvBack, imvHo, reviewAuthor,
                                                                                reviewCard, rowAction, rowTop,
                                                                                svDesc, txInClude, txtDateTime,
                                                                                txtDesc, txtEmail, txtTitleRating,
                                                                                txtUser,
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
                }
            }
        }
        // Reached only after a failed lookup. For example, if imvBack and imvHo are found but
        // reviewAuthor is not, i was last set to the third ID, so getResourceName yields that
        // view's package:type/name string. It would throw Resources.NotFoundException if the ID
        // were unknown.
        val missingId = view.resources.getResourceName(i)
        // Callers therefore get an exception rather than a partly filled binding.
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}

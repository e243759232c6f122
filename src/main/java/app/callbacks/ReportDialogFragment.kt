/*
 * Bottom-sheet dialog that shows a report message and, optionally, a "see profile" action. Its
 * arguments supply the message and the showProfile flag. onCreateView inflates the layout, checks
 * four required children, binds two of them and wires clicks to DialogClickAction. Kind 0 goes on
 * the secondary text, only when showProfile is true; otherwise that text is hidden. Kind 1 goes on
 * the primary text. Both actions read state, so the opener must set state before a click for
 * either to do anything.
 */
package app.callbacks

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.legacy.widget.Space
import androidx.viewbinding.ViewBindings
import app.account.ThemedDialog
import app.util2.setGone
import clicks.setOnClick
import com.valnetec.cooking.databinding.AnnouncementDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseDialogFragment

class ReportDialogFragment : BaseDialogFragment() {

    var message: String? = null
    var showProfile: Boolean = false
    var _binding: AnnouncementDialogBinding? = null
    /**
     * Throws IllegalStateException whenever _binding is null, so it is only usable from
     * onCreateView onward, once _binding is assigned.
     */
    val binding: AnnouncementDialogBinding
        get() = _binding
            ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    /**
     * Read by DialogClickAction; while it is null, both clicks return without acting.
     */
    var state: ReportDialogHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            message = args.getString("message")
            // Bundle.getBoolean defaults to false, so the profile action stays hidden when "modo"
            // is absent.
            showProfile = args.getBoolean("modo")

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog comes from ThemedDialog, built with this fragment's theme and the mode value
        // 5.
        return ThemedDialog(requireContext(), theme, 5)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(2131558767, container, false)
        // i tracks the ID under lookup so the thrown message names the first missing view.
        var i = 2131363476
        val reportAction = ViewBindings.findChildViewById<TextView>(view, 2131363476)
        if (reportAction != null) {
            i = 2131363477
            val reportSeeProfile = ViewBindings.findChildViewById<TextView>(view, 2131363477)
            if (reportSeeProfile != null) {
                i = 2131363478
                // This view and the Space below are checked for presence only and are not kept.
                if (ViewBindings.findChildViewById<TextView>(view, 2131363478) != null) {
                    i = 2131363722
                    if (ViewBindings.findChildViewById<Space>(view, 2131363722) != null) {
                        // The binding must be stored before the binding getter below is used, or
                        // that getter throws.
                        this._binding = AnnouncementDialogBinding(view as ConstraintLayout, reportAction, reportSeeProfile, 2)
                        (binding.adPrimaryText as TextView).setText(message)

                        // The secondary text either opens the profile or is hidden; it is never
                        // left visible without a click action.
                        if (showProfile) {
                            (binding.adSecondaryText as TextView).setOnClick(DialogClickAction(this, 0))
                        } else {
                            (binding.adSecondaryText as TextView).setGone()
                        }
                        (binding.adPrimaryText as TextView).setOnClick(DialogClickAction(this, 1))

                        // The primary text both shows the message and, through kind 1, dismisses
                        // the dialog and resumes reviews.
                        return binding.root
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

}

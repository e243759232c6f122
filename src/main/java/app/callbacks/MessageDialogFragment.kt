/*
 * Bottom-sheet dialog that shows a single message passed in its arguments and runs an action when
 * that message is clicked. onCreate reads the message, so it is set before onCreateView needs it.
 * onCreateView inflates the layout, checks that three required children exist, builds the binding,
 * sets the text and wires the click. onViewCreated then clears the background of the view's
 * parent.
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
import app.auth.UiActionRunnable
import androidx.viewbinding.ViewBinding as SheetDispatchHolder
import clicks.setOnClick
import com.valnetec.cooking.databinding.BoardingStepBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseDialogFragment

class MessageDialogFragment : BaseDialogFragment() {

    /**
     * Stays null when there are no arguments or no "message" key; setText(null) then shows empty
     * text.
     */
    var message: String? = null
    var binding: BoardingStepBinding? = null
    var sheetBinding: SheetDispatchHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            message = args.getString("message")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog comes from ThemedDialog, built with this fragment's theme and the mode value
        // 4.
        return ThemedDialog(requireContext(), theme, 4)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(2131558428, container, false)
        // i names the ID under lookup, so a failed check reports exactly which view is missing.
        var i = 2131363476
        val reportAction = ViewBindings.findChildViewById<TextView>(view, 2131363476)
        if (reportAction != null) {
            i = 2131363478
            // This view and the Space below are only checked for presence; neither is kept.
            if (ViewBindings.findChildViewById<TextView>(view, 2131363478) != null) {
                i = 2131363722
                if (ViewBindings.findChildViewById<Space>(view, 2131363722) != null) {
                    // Only reportAction goes into the binding, along with the root and 0.
                    this.binding = BoardingStepBinding(view as ConstraintLayout, reportAction, 0)
                    reportAction.setText(message)
                    // Read back through a null check that throws IllegalStateException, so the
                    // view is never touched without a live binding.
                    val clickBinding = binding
                        ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")
                    (clickBinding.muaText as TextView).setOnClick(UiActionRunnable(this, 10))
                    val rootBinding = binding
                        ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")
                    return rootBinding.root as ConstraintLayout
                }
            }
        }
        // Reached only when one of the three checks failed, with i still holding that check's ID.
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast assumes the view already has a parent View when this runs. Clearing that
        // container's colour leaves only the inflated layout's own background visible.
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

    }

    /** Set by the opener before show(): the dialog (primary) and what its button runs (secondary). */
    var action: app.dispatch2.ModeDispatcher? = null
}

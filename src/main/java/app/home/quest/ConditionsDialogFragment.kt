/*
 * Shows the announcement layout in a bottom sheet that closes when its OK button is tapped. The
 * binding exists only between onCreateView and onDestroyView, and onViewCreated clears the sheet
 * container's background so only the inflated layout is drawn.
 */
package app.home.quest

import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BottomSheetFragment
import com.valnetec.cooking.databinding.AnnouncementDialogBinding
import app.account.SheetDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ConditionsDialogFragment : BottomSheetFragment() {

    private var binding: AnnouncementDialogBinding? = null

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        return SheetDialog(requireContext(), getTheme(), 2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = AnnouncementDialogBinding.inflate(inflater, container, false)

        binding!!.okBtn.setOnClickListener { v: View ->
            dismiss()
        }

        // Reaching the throw here means the binding was cleared before root was read.
        return (binding ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // lives on.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }
}

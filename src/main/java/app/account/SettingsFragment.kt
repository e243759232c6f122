/*
 * Shows a settings bottom sheet built from a manually bound layout of five clickable rows.
 * onCreateView inflates the layout and looks up each row by id, throwing at once if one is absent.
 * It then registers two activity-result launchers that report to ResultDismissCallback and
 * attaches SettingsRowAction codes 0 to 4 to the rows. The view model is created lazily. The
 * launchers and binding exist only once onCreateView has run.
 */
package app.account

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.legacy.widget.Space
import androidx.viewbinding.ViewBindings
import app.core.SessionManager
import effects.ConfettiLauncher
import com.valnetec.cooking.databinding.SettingsBinding
import loaders.ViewModelLoader
import selection.SelectionCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as SheetDialogFragment
import kotlin.LazyThreadSafetyMode

class SettingsFragment : SheetDialogFragment() {
    /**
     * These launchers are assigned in onCreateView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var useSponsorshipActivityCall: ActivityResultLauncher<Intent>
    lateinit var sponsorshipActivityCall: ActivityResultLauncher<Intent>
    private var binding: SettingsBinding? = null
    /**
     * ResultDismissCallback reads this after a launched activity returns. While it is null,
     * returned results are ignored.
     */
    var pendingDialog: SelectionCallback? = null
    /**
     * SYNCHRONIZED means concurrent first reads still create a single SessionManager.
     */
    val viewModel: SessionManager by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ViewModelLoader(this, 4)
    )

    /**
     * Throws IllegalStateException whenever binding is still null.
     */
    fun getBinding(): SettingsBinding =
        checkNotNull(binding) { "Cannot access view in after view destroyed and before view creation" }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val theme = getTheme()
        // Returns a SettingsDialog built with this fragment's theme instead of the default sheet
        // dialog.
        return SettingsDialog(context, theme, 0)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflater = layoutInflater
        val layoutRes = 2131558777
        val view = inflater.inflate(layoutRes, container, false)

        val accountId = 2131363721
        // Each lookup that returns null falls through to missingView, which throws with the
        // resource name.
        val accountView = ViewBindings.findChildViewById<View>(view, accountId) ?: missingView(view, accountId)
        val account = accountView as LinearLayoutCompat

        val spacerId = 2131363722
        // The spacer is looked up only to confirm it exists, and it is not stored in the binding.
        ViewBindings.findChildViewById<Space>(view, spacerId) ?: missingView(view, spacerId)

        val helpId = 2131363723
        val helpView = ViewBindings.findChildViewById<View>(view, helpId) ?: missingView(view, helpId)
        val help = helpView as LinearLayoutCompat

        val logOutId = 2131363724
        val logOutView = ViewBindings.findChildViewById<View>(view, logOutId) ?: missingView(view, logOutId)
        val logOut = logOutView as LinearLayoutCompat

        val sponsorId = 2131363725
        val sponsorView = ViewBindings.findChildViewById<View>(view, sponsorId) ?: missingView(view, sponsorId)
        val sponsor = sponsorView as LinearLayoutCompat

        val useSponsorId = 2131363726
        val useSponsorView = ViewBindings.findChildViewById<View>(view, useSponsorId) ?: missingView(view, useSponsorId)
        val useSponsor = useSponsorView as LinearLayoutCompat

        binding = SettingsBinding(
            view as ConstraintLayout,
            account,
            help,
            logOut,
            sponsor,
            useSponsor
        )
        // Request code 0 makes the callback reload with 250 and code 1 with 150.
        val useSponsorshipCallback = ResultDismissCallback(this, 0)
        useSponsorshipActivityCall = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), useSponsorshipCallback)
        val sponsorshipCallback = ResultDismissCallback(this, 1)
        sponsorshipActivityCall = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), sponsorshipCallback)

        // Rows map to action codes in this order: account 0, use sponsorship 1, sponsorship 2,
        // help 3 and log out 4.
        val acView = getBinding().settingsAccount
        val adapter = SettingsRowAction(this, 0)
        ConfettiLauncher.setClickAction(acView, adapter)
        val useView = getBinding().settingsUseSponsor
        val useAdapter = SettingsRowAction(this, 1)
        ConfettiLauncher.setClickAction(useView, useAdapter)
        val sponView = getBinding().settingsSponsor
        val sponAdapter = SettingsRowAction(this, 2)
        ConfettiLauncher.setClickAction(sponView, sponAdapter)
        val helpRow = getBinding().settingsHelp
        val helpAdapter = SettingsRowAction(this, 3)
        ConfettiLauncher.setClickAction(helpRow, helpAdapter)
        val logoutRow = getBinding().settingsLogOut
        val logoutAdapter = SettingsRowAction(this, 4)
        ConfettiLauncher.setClickAction(logoutRow, logoutAdapter)
        return getBinding().root
    }

    /**
     * The Nothing return type lets this method stand on the right side of each elvis operator.
     */
    private fun missingView(view: View, id: Int): Nothing {
        val resources = view.resources
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent's background is cleared so that only this layout's own drawing shows. The
        // cast throws if the view has no parent.
        val parentView = view.parent as View
        parentView.setBackgroundColor(Color.TRANSPARENT)
    }
}

/*
 * Shows one Claim in a bottom sheet. onCreate reads the claim from the "claim" argument, and
 * onCreateDialog supplies the sheet dialog. onCreateView inflates the binding and fills it from
 * the claim's emoji, status, title, step text and creation date. For ACCEPTED, REFUSED,
 * REFUSED_DOCS and PAID, the step rows are hidden and the explanation and button are shown. The
 * back, status and cancel buttons get ClaimActionClickListener codes 0, 1 and 2, and the cancel
 * button becomes visible only for PENDING. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.home.quest

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as SheetDialogFragment
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Claim
import com.valnetec.cooking.databinding.ClaimDetailBinding
import app.account.SheetDialog as ClaimBottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Locale
import app.util2.setGone
import app.util2.setVisible

class ClaimDetailFragment : SheetDialogFragment() {

    private var _binding: ClaimDetailBinding? = null
    /**
     * Non-null view of _binding; it throws IllegalStateException before onCreateView runs or after
     * onDestroyView has cleared it.
     */
    val binding: ClaimDetailBinding
        get() = _binding
            ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    /**
     * Assigned only in onCreate when arguments exist; onCreateView reads it, so a fragment shown
     * without arguments fails there.
     */
    lateinit var claim: Claim

    var helper: CacheResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws NullPointerException when the arguments carry no "claim" parcelable.
            claim = it.getParcelable<Claim>("claim")!!
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ClaimBottomSheetDialog(requireContext(), theme, 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ClaimDetailBinding.inflate(inflater, container, false)

        binding.claimStatusEmoji.text = claim.emoji

        if (claim.status in listOf(
                ClaimStatus.ACCEPTED,
                ClaimStatus.REFUSED,
                ClaimStatus.REFUSED_DOCS,
                ClaimStatus.PAID
            )
        ) {

            binding.claimStatusStep1.setGone()
            binding.claimStatusStep1Text.setGone()
            binding.claimStatusStep2.setGone()
            binding.claimStatusStep2Text.setGone()
            binding.claimStatusStep3.setGone()

            binding.claimStatusExplain.setVisible()
            binding.claimStatusBtn.setVisible()
        }

        binding.claimStatusTitle.text = claim.title

        // Final statuses write their description into the explanation text. null and PENDING
        // keep the layout defaults.
        when (claim.status) {
            null, ClaimStatus.PENDING -> {
            }
            ClaimStatus.REFUSED -> {
                binding.claimStatusExplain.text = claim.description
            }
            ClaimStatus.REFUSED_DOCS -> {
                binding.claimStatusExplain.text = claim.description
            }
            ClaimStatus.ACCEPTED -> {
                binding.claimStatusExplain.text = claim.description
            }
            ClaimStatus.PAID -> {
                binding.claimStatusExplain.text = claim.description
            }
            // DOCS_VALIDATED is not in the final-status list above, so its step rows stay visible
            // while the button is hidden and the explanation is still written.
            ClaimStatus.DOCS_VALIDATED -> {
                binding.claimStatusBtn.setGone()
                binding.claimStatusExplain.text = claim.description
            }
        }

        binding.claimStatusStep1.text = claim.step1

        // Day, month and two-digit year separated by slashes, in the default locale; the result
        // fills the step-1 explanation string.
        val sdf = SimpleDateFormat("dd/MM/yy", Locale.getDefault())

        binding.claimStatusStep1Text.text = getString(R.string.claim_status_step_1_explain, sdf.format(claim.createdAt))

        binding.claimStatusBack.setOnClickListener(ClaimActionClickListener(this, 0))

        if (claim.status == ClaimStatus.PENDING) {
            binding.claimStatusCancel.setVisible()
        }
        binding.claimStatusBtn.setOnClickListener(ClaimActionClickListener(this, 1))
        binding.claimStatusCancel.setOnClickListener(ClaimActionClickListener(this, 2))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be released while the fragment lives on;
        // binding throws until the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sheet's container is made transparent so only the inflated layout paints a
        // background.
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }
}

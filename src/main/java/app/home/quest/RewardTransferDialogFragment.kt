/*
 * Bottom sheet that presents one Slot reward. onCreate reads the slot and the user's score from
 * the fragment arguments. onCreateView inflates the binding, expands the sheet, and fills in
 * texts, optional colours and an image from the slot. It also opens a progress registration, then
 * wires the transfer, conditions and back buttons. onDestroyView disposes that registration before
 * clearing the binding, so the binding and the registration share the view's lifetime.
 */
package app.home.quest

import com.valnetec.cooking.databinding.RewardTransferBinding
import views.addOnLayoutChangeConfettiTrigger
import util.DensityUtils
import com.google.android.material.bottomsheet.BottomSheetDialog as BottomSheetHost
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BottomSheetFragment
import app.account.SheetDialog
import app.util2.setVisible
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.repo.Slot
import com.facebook.appevents.H
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.firestore.FirebaseFirestore
import reports.ReportOptions
import registration.Disposable
import app.home.quest.QuestNavigator as PendingReward
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class RewardTransferDialogFragment : BottomSheetFragment() {

    private lateinit var slot: Slot
    private var score: Int = 0

    private val getSlot: Slot
        get() = slot
    var pendingReward: PendingReward? = null

    private var binding: RewardTransferBinding? = null
    private val getBinding: RewardTransferBinding
        get() = binding ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")
    private val firestore: FirebaseFirestore = DensityUtils.getFirestoreInstance
    private var progressRegistration: Disposable? = null
    /**
     * Shows the real count as text, but the bar never looks emptier than a tenth of the quantity.
     * For example, with quantity 50 and progress 3, 3/50 = 0.06 is below 0.1, so the bar gets (50
     * × 0.1).toInt() = 5 while the text still reads "3/50".
     */
    fun updateProgress(progress: Int) {
        this.getBinding.progressText.text = "$progress/${getSlot.quantity}"

        // Show at least 10% progress
        val progressNew = if ((progress / getSlot.quantity.toFloat()) < 0.1)
            (getSlot.quantity.toFloat() * 0.1).toInt()
        else
            progress
        this.getBinding.progressIndicator.progress = progressNew
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val arguments = this.arguments
        if (arguments != null) {
            // The arguments must carry a "quest" Parcelable, or this line throws. getInt gives 0
            // when "score" is absent.
            slot = arguments.getParcelable<Slot>("quest")!!
            score = arguments.getInt("score")
        }
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        return SheetDialog(requireContext(), getTheme(), 3)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = RewardTransferBinding.inflate(inflater, container, false)

        val dialog = dialog
        if (dialog is BottomSheetHost) {
            // The sheet opens fully expanded rather than at its peek height.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Text
        getBinding.titleText.text = getSlot.title
        getBinding.descriptionText.text = getSlot.description
        getBinding.valueText.text = "${getSlot.value}\u20ac"
        getBinding.priceText.text = getSlot.price.toString()
        getBinding.quantityText.text = MyApp.getInstance().getString(2132018733, getSlot.quantity)
        getBinding.progressIndicator.max = getSlot.quantity

        // The registration is kept so that onDestroyView can dispose it.
        progressRegistration = firestore.a()
            .a(getSlot.id)
            .a(ProgressListener(this))
        // Fills the bar right away from the progress already stored in the slot.
        updateProgress(getSlot.progress) // Bind Progress

        // Background Color
        getSlot.colors?.find { it.key == "detail_bg" }?.let {
            val color = it.value
            if (color != null) getBinding.detailBackground.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
        }

        // Text Color
        getSlot.colors?.find { it.key == "title" }?.let {
            val color = it.value
            if (color != null) {
                getBinding.valueText.setTextColor(ColorStateList.valueOf(Color.parseColor(color)))
                getBinding.progressText.setTextColor(ColorStateList.valueOf(Color.parseColor(color)))
            }
        }

        // Images
        getSlot.images?.find { it.key == "right_bottom" }?.let {
            val path = it.value
            if (path != null) {
                getBinding.rewardTransferIv.H("${MyApp.assetsBaseUrl}$path")
            }
        }

        // Transfer button: click handler or missing-points text, depending on score and price
        if (getSlot.price <= score) getBinding.rewardTransferBtn.addOnLayoutChangeConfettiTrigger(WindowFocusWatcher(this, 0))
        else {
            // When points fall short, the button text shows the gap instead. For example, with a
            // price of 500 and a score of 320, 180 is formatted into the string.
            val description = getString(2132018775, getSlot.price - score)
            getBinding.rewardTransferBtn.text = description
        }

        // Conditions button
        val conditions = getSlot.conditions
        // The conditions button and description become visible only for a non-null, non-empty
        // list. The trigger below is attached either way.
        if (conditions != null) {
            if (conditions.isNotEmpty()) {
                getBinding.rewardTransferConditionsBtn.setVisible()
                getBinding.rewardTransferConditionsDesc.setVisible()
            }
        }
        getBinding.rewardTransferConditionsBtn.addOnLayoutChangeConfettiTrigger(WindowFocusWatcher(this, 1))



        getBinding.transferClaimBack.addOnLayoutChangeConfettiTrigger(WindowFocusWatcher(this, 2))

        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The registration is disposed before the binding is nulled, so the listener stops along
        // with the view. The binding then stays null until the next onCreateView.
        progressRegistration?.dispose()
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    companion object {
        val HELPER: ReportOptions = ReportOptions(19)
    }
}

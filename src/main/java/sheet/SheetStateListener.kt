package sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valnetec.cooking.ui.home.reward.RewardFragment

/** The profile's reward sheet (kind 1): the header shows as the sheet rises over it. */
class SheetStateListener(private val fragment: RewardFragment, private val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        fragment.binding?.rewardHeader?.alpha = slideOffset.coerceIn(0f, 1f)
    }
}

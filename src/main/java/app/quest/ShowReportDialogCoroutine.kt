/*
 * Opens the claim detail sheet for a tapped claim row. It passes the claim as a parcelable
 * argument and a QuestRouter built from the fragment and the row.
 */
package app.quest

import android.os.Bundle
import items.AdapterItem
import app.home.quest.ClaimDetailFragment
import app.home.quest.ClaimItem
import com.valnetec.cooking.ui.home.quest.QuestFragment

class ShowReportDialogCoroutine(
    private val item: AdapterItem,
    private val activity: QuestFragment
) {

    operator fun invoke() {
        val recipe = (item as ClaimItem).claim
        val dialog = ClaimDetailFragment()
        val bundle = Bundle()
        bundle.putParcelable("claim", recipe)
        dialog.arguments = bundle
        dialog.helper = QuestRouter(activity, item)
        // showNow runs the transaction at once instead of queuing it.
        dialog.showNow(activity.requireActivity().supportFragmentManager, "reportBottomDialogFragment")
    }
}

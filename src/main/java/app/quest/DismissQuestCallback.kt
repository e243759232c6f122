/*
 * Lets a tap on a claim row's status icon hide that claim. The hide flag is saved and the row is
 * removed from the fragment's transfer adapter.
 */
package app.quest

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.quest.ClaimItem
import app.home.quest.ClaimViewHolder
import items.AdapterItem
import app.feed.ClickListenerBase
import com.valnetec.cooking.ui.home.quest.QuestFragment

class DismissQuestCallback(
    private val activity: QuestFragment
) : ClickListenerBase() {

    override fun onBind(view: RecyclerView.ViewHolder): View? {
        return when (view) {
            is ClaimViewHolder -> view.statusIconView
            else -> null
        }
    }

    override fun onClick(v: View, index: Int, adapter: FastAdapter<AdapterItem>, item: AdapterItem) {
        val act = activity
        // The key is the claim id followed by "_hide". apply writes in the background, so the row
        // is removed without waiting for the disk.
        act.sharedPreferences.value.edit()
            .putBoolean((item as ClaimItem).claim.id + "_hide", true)
            .apply()
        // index comes from the clicked adapter but is applied to transferAdapter, so both must
        // refer to the same list.
        act.transferAdapter.itemAdapter.remove(index)
    }
}

/*
 * A list item that hosts a nested horizontal reward list. It carries the adapter, context and
 * saved layout state that RewardListHolder reads and writes during bind and unbind.
 */
package app.quest

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FamilyListAdapter
import com.valnetec.cooking.R

class RewardListItem : items.AdapterItem() {
    /**
     * The identifier is fixed at -42 and setting it has no effect, so every instance shares one
     * id.
     */
    override var identifier: Long get() = d(); set(value) = h(value)
    var adapter: FamilyListAdapter? = null
    var context: Context? = null
    /**
     * Written by RewardListHolder.unbind and restored on the next bind; it stays null until the
     * first unbind.
     */
    var layoutState: Parcelable? = null

    fun d(): Long = -42L

    override val layoutRes: Int get() = R.layout.item_reward_list

    override val type: Int get() = R.id.rewardList

    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        val holder = RewardListHolder(view)
        holder.recyclerView = view.findViewById(R.id.reward_list_view)
        return holder
    }

    fun h(id: Long) {
        // No-op in this item type
    }
}

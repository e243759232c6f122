/*
 * Adapter item that wraps one Reward together with the current user's id. RewardViewHolder
 * compares that id with the reward's recipe id when it picks a title. The item's identifier comes
 * from the reward's date. getViewHolder looks up every child view that the holder's bind later
 * writes to.
 */
package app.reward

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Reward
import items.AdapterItem

class RewardItem2(@JvmField val reward: Reward, @JvmField val currentUserId: String?) :
    AdapterItem() {
    override var identifier: Long get() = getStableId(); set(value) = setStableId(value)
    fun setStableId(id: Long) {
    }

    /**
     * The stable id is the reward's date, the same value RewardViewHolder formats for display, so
     * it stays fixed across rebinds of the same reward.
     */
    fun getStableId(): Long {
        return this.reward.date
    }

    override val layoutRes: Int get() {
        return R.layout.item_reward
    }

    override val type: Int get() {
        // Reports the same view type id as FilterTabItem.
        return R.id.recycler_reward_section_header
    }

    /**
     * Every lateinit field of RewardViewHolder is assigned here. A missing id or a view of another
     * class makes its cast throw before the holder is returned.
     */
    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        val rewardViewHolder = RewardViewHolder(view)
        view.findViewById<View?>(R.id.reward_container) as ConstraintLayout
        rewardViewHolder.titleText = view.findViewById<View?>(R.id.title_reward) as TextView
        rewardViewHolder.dateText = view.findViewById<View?>(R.id.date_reward) as TextView
        rewardViewHolder.container = view.findViewById<View?>(R.id.reward_item) as LinearLayout
        rewardViewHolder.iconBadge = view.findViewById<View?>(R.id.reward_icon) as ImageView
        rewardViewHolder.pointsText = view.findViewById<View?>(R.id.reward_points) as TextView
        rewardViewHolder.rewardImage = view.findViewById<View?>(R.id.reward_image) as ImageView
        rewardViewHolder.emojiText = view.findViewById<View?>(R.id.emoji_text) as TextView
        rewardViewHolder.statusIcon =
            view.findViewById<View?>(R.id.reward_status_icon) as ImageView
        rewardViewHolder.claimText = view.findViewById<View?>(R.id.claim_text) as TextView
        return rewardViewHolder
    }
}

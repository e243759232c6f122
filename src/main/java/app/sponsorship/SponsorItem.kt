/*
 * Adapter item for one sponsored entry and the score to show with it. It builds a
 * SponsorViewHolder from the item_sponsored layout and fills in the holder's view fields, and the
 * holder then does the binding.
 */
package app.sponsorship

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Sponsored
import items.AdapterItem

class SponsorItem(val sponsored: Sponsored, val score: Int?) : AdapterItem() {
    /**
     * Reading the identifier uses the entry's date. Assigning to it only calls bindPayload, so the
     * value set is not stored. Two entries with the same timestamp get the same identifier.
     */
    override var identifier: Long get() = identifier(); set(value) = bindPayload(value)

    /**
     * Date.time gives the date as milliseconds since the epoch.
     */
    fun identifier(): Long = sponsored.date.time

    override val layoutRes: Int get() = R.layout.item_sponsored

    override val type: Int get() = R.id.type_sponsor_item

    /**
     * Every lateinit field in SponsorViewHolder is assigned here, so bindView relies on the holder
     * coming from this method.
     */
    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        val holder = SponsorViewHolder(view)
        holder.apply {
            background = view.findViewById(R.id.layoutBg)
            usernameText = view.findViewById(R.id.usernameText)
            statusText = view.findViewById(R.id.statusText)

            val icon: ImageView = view.findViewById(R.id.icon)
            usedLayout = view.findViewById(R.id.usedLayout)
            scoreText = view.findViewById(R.id.scoreText)

            pendingLayout = view.findViewById(R.id.pendingLayout)
            sponsorScoreText = view.findViewById(R.id.sponsorScoreText)


            expiredLayout = view.findViewById(R.id.expiredLayout)
            bonusScoreText = view.findViewById(R.id.bonusScoreText)
        }

        return holder
    }

    fun bindPayload(identifier: Long) {

    }
}

/*
 * Adapter item for one Claim that names the claim_item layout and view type. getViewHolder builds
 * a ClaimViewHolder and assigns its headline, title and icon views from the inflated row.
 */
package app.home.quest

import android.view.View
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Claim
import items.AdapterItem

class ClaimItem(val claim: Claim) : AdapterItem() {

    override val layoutRes: Int get() = R.layout.claim_item

    override val type: Int get() = R.id.claim_item

    override fun getViewHolder(view: View): ClaimViewHolder {
        return ClaimViewHolder(view).apply {
            headlineView = view.findViewById(R.id.claim_headline)
            titleView = view.findViewById(R.id.claim_title)
            statusIconView = view.findViewById(R.id.claim_icon)
        }
    }
}

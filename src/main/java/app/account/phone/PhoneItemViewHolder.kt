package app.account.phone

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.account.ItemViewHolder

import com.valnetec.cooking.R

class PhoneItemViewHolder(): items.AdapterItem()
{
	var phone: String? = null

	/**
	 * Layout and view type id are fixed for every title row.
	 */
	override val layoutRes: Int get() = R.layout.item_contact_title

	override val type: Int get() = R.id.ItemViewTypePhone

	override fun getViewHolder(itemView: View): RecyclerView.ViewHolder
	{
		// Title rows pass 1 to ItemViewHolder, where contact rows pass 2.
		return ItemViewHolder(itemView, 1).apply {
			contentView = itemView.findViewById(R.id.contactTitle)
		}
	}
}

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
	override fun e(): Int
	{
		return R.layout.item_contact_title
	}

	override fun f() : Int
	{
		return R.id.ItemViewTypePhone
	}

	override fun g(itemView: View): RecyclerView.ViewHolder
	{
		// Title rows pass 1 to ItemViewHolder, where contact rows pass 2.
		return ItemViewHolder(itemView, 1).apply {
			textView = itemView.findViewById(R.id.contactTitle)
		}
	}
}

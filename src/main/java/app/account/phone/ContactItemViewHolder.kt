package app.account.phone

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.account.ItemViewHolder

import com.valnetec.cooking.R

class ContactItemViewHolder():
	items.AdapterItem()
{
	/**
	 * Must be set before identifier is read, or it throws UninitializedPropertyAccessException.
	 */
	lateinit var contact: Contact2

	/**
	 * Returns the contact id, so the entries of one contact with several numbers all return the
	 * same value.
	 */
	override var identifier: Long
		get() = contact.id
		// The identifier always comes from the contact
		set(value) {}

	override val layoutRes: Int get() = R.layout.item_contact_list

	override val type: Int get() = R.id.ItemViewTypeContact

	override fun getViewHolder(itemView: View): RecyclerView.ViewHolder
	{
		return ItemViewHolder(itemView, 2).also { holder ->
			itemView.findViewById<TextView>(R.id.contactName).also { holder.contentView = it }
			val numberView: TextView = itemView.findViewById(R.id.contactNum)
		}
	}
}

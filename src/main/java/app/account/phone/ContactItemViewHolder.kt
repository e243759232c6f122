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
	 * Must be set before d() runs, or it throws UninitializedPropertyAccessException.
	 */
	lateinit var contact: Contact2

	/**
	 * Returns the contact id, so the entries of one contact with several numbers all return the
	 * same value.
	 */
	override fun d(): Long
	{
		return contact.id
	}

	override fun e(): Int
	{
		return R.layout.item_contact_list
	}

	override fun f() : Int
	{
		return R.id.ItemViewTypeContact
	}

	override fun g(itemView: View): RecyclerView.ViewHolder
	{
		return ItemViewHolder(itemView, 2).also { holder ->
			itemView.findViewById<TextView>(R.id.contactName).also { holder.textView = it }
			val numberView: TextView = itemView.findViewById(R.id.contactNum)
		}
	}

	// The identifier always comes from the contact
	override fun h(identifier: Long)
	{

	}
}

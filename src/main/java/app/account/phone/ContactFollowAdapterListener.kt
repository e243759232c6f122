package app.account.phone

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

import androidx.recyclerview.widget.RecyclerView

import app.feed.SearchUserItem
import app.feed.SearchUserViewHolder

import app.recipe.ui.fetchRecipe

class ContactFollowAdapterListener(val fragment: ContactFragment):
	ClickEventHook<items.AdapterItem>()
{
	override fun onClick(
		layoutView: View, position: Int, adapter:
		FastAdapter<items.AdapterItem>, adapterItem: items.AdapterItem
	)
	{
		// Throws ClassCastException if this listener serves items other than SearchUserItem.
		val item = adapterItem as SearchUserItem
		val converter = fragment.viewModel
		converter.fetchRecipe(item.data.id)
		// Toggles the follow flag in place on the existing item object.
		item.data.follow = !item.data.follow
		adapter.notifyAdapterItemRangeChanged(position, 1, null)
	}

	override fun onBind(viewHolder: RecyclerView.ViewHolder): View?
	{
		(viewHolder as? SearchUserViewHolder)?.also {
			// Only SearchUserViewHolder rows yield a view; every other holder gives null.
			return it.followButton
		}
		return null
	}
}

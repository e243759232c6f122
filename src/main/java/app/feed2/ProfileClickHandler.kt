/*
 * Opens the author's profile when a row's name view is clicked. The author id comes from
 * resolveAuthorId on the InspirationItem, and other item types are ignored.
 */
package app.feed2

import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.FastAdapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.BaseActivity

class ProfileClickHandler(
    private val context: BaseActivity
) : ClickEventHook<InspirationItem2>() {
    override fun onBind(holder: RecyclerView.ViewHolder): View? {
        return (holder as? InspirationViewHolder2)?.nameView
    }

    override fun onClick(
        v: View,
        position: Int,
        adapter: FastAdapter<InspirationItem2>,
        item: InspirationItem2
    ) {
        val inspirationItem = item as? InspirationItem ?: return
        context.openUserProfile(inspirationItem.resolveAuthorId())
    }
}

package app.feed2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.BaseActivity

class ProfileClickHandler(
    private val context: BaseActivity
) : g7.a_2<InspirationItem2>() {
    override fun a(holder: RecyclerView.ViewHolder): View? {
        return (holder as? InspirationViewHolder2)?.nameView
    }

    override fun c(
        v: View,
        position: Int,
        adapter: a7.e_2<InspirationItem2>,
        item: InspirationItem2
    ) {
        // Entries that are not InspirationItem open no profile.
        val inspirationItem = item as? InspirationItem ?: return
        context.openUserProfile(inspirationItem.authorId)
    }
}

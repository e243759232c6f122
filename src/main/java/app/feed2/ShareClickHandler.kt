/*
 * Shares a link to a row's author as plain text through the system chooser when its tags layout is
 * clicked, logging an analytics event first.
 */
package app.feed2

import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.FastAdapter

import android.view.View
import androidx.core.app.ShareCompat
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.BaseActivity
import com.valnetec.cooking.R

class ShareClickHandler(
    private val context: BaseActivity
) : ClickEventHook<InspirationItem2>() {
    override fun onBind(holder: RecyclerView.ViewHolder): View? {
        return (holder as? InspirationViewHolder2)?.tagsLayout
    }

    override fun onClick(
        v: View,
        position: Int,
        adapter: FastAdapter<InspirationItem2>,
        item: InspirationItem2
    ) {
        val data = item as? InspirationItem ?: return
        // Anonymous and owner-view rows use the item's authorName, and other rows use the embedded
        // user's username.
        val authorName =
            if (data.isAnonymous || data.isOwnerView) data.authorName else data.inspirationData.user?.username
        val userId = data.authorId
        // orEmpty turns missing ids and names into empty strings in the event.
        context.analytics.track(
            "shareImage_event", mapOf(
                "userId" to userId.orEmpty(),
                "username" to authorName.orEmpty(),
                "rewardId" to data.data.id.orEmpty()
            )
        )
        val text = context.getString(
            R.string.user_id_url_template,
            authorName.orEmpty(),
            userId
        )
        // The builder's intent gets the plain-text type and the standard text extra, then is
        // wrapped in a chooser.
        val builder = ShareCompat.IntentBuilder(context)
        val intent = builder.intent
        intent.setType("text/plain")
        intent.putExtra("android.intent.extra.TEXT", text as CharSequence)
        context.startActivity(builder.createChooserIntent())
    }
}

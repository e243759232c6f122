/*
 * Wraps a Notification as an adapter item for the notification row layout. Its identifier comes
 * from the notification's date in milliseconds. getViewHolder resolves the row's child views once
 * and stores them on a NotificationViewHolder.
 */
package app.reward

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Notification
import items.AdapterItem
import app.adapter.ItemViewHolder

class NotificationItem(val notification: Notification) : AdapterItem() {
    /**
     * Reads return the timestamp; writes go to onIdBound, which discards them, so an assigned id
     * is never kept.
     */
    override var identifier: Long get() = timestamp; set(value) = onIdBound(value)
    /**
     * A notification without a date yields 0, so all undated notifications share the same
     * identifier.
     */
    val timestamp: Long get() = notification.date?.time ?: 0L

    fun onIdBound(id: Long) {
        // nothing to do
    }

    override val layoutRes: Int
        get() = R.layout.item_notification
    override val type: Int
        get() = R.id.item_notification

    /**
     * Each child view is looked up once here, so the holder keeps references instead of searching
     * the row again.
     */
    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        return NotificationViewHolder(view).apply {
            clickableWrapper = view.findViewById(R.id.clickableWrapper)
            titleView = view.findViewById(R.id.recipeTitle)
            subtitleView = view.findViewById(R.id.recipeSubtitle)
            timeView = view.findViewById(R.id.objectTime)
            iconView = view.findViewById(R.id.avatarIcon)
            bodyView = view.findViewById(R.id.recipeBody)
            actionView = view.findViewById(R.id.followAction)
            avatarView = view.findViewById(R.id.avatarImage)
        }
    }
}

package app.reward

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.ItemViewHolder
import app.util2.setGone
import app.util2.setVisible
import com.valnetec.cooking.models.user.NotificationType
import items.AdapterItem

/** A row of the notification centre: who, what happened, when. Views are set by NotificationItem. */
class NotificationViewHolder(view: View) : ItemViewHolder(view) {
    lateinit var clickableWrapper: View
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var timeView: TextView
    lateinit var iconView: ImageView
    lateinit var bodyView: TextView
    lateinit var actionView: TextView
    lateinit var avatarView: ImageView

    override fun bind(item: AdapterItem, payloads: List<Any>) {
        val notification = (item as NotificationItem).notification
        val type = notification.type
        titleView.text = notification.customData.username.orEmpty()
        subtitleView.text = type?.let { itemView.context.getString(it.title) }.orEmpty()
        bodyView.text = notification.customData.emoji ?: type?.emoji.orEmpty()
        timeView.text = notification.date?.let { DateUtils.getRelativeTimeSpanString(it.time) } ?: ""
        if (type == NotificationType.USER_FOLLOW) actionView.setVisible() else actionView.setGone()
    }
}

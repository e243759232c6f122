/*
 * Inflates the notification activity layout without a parent and builds its binding from the root
 * ConstraintLayout and the icon, emoji and title views. Four children are looked up in nested
 * order, and all four must exist before the binding is built.
 */
package ui.boarding

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.ActivityNotificationBinding

internal object NotificationBindingInflater : (LayoutInflater) -> ActivityNotificationBinding {
    override fun invoke(inflater: LayoutInflater): ActivityNotificationBinding {
      val layout = R.layout.activity_notification
      val view = inflater.inflate(layout, null, false)
      // id tracks the lookup in progress, so if any find returns null the exception message names
      // that view's resource.
      var id = R.id.notification_icon
      val notificationIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
      if (notificationIcon != null) {
        id = R.id.notification_emoji
        val notificationEmoji = ViewBindings.findChildViewById<EmojiTextView>(view, id)
        if (notificationEmoji != null) {
          id = R.id.notification_title
          val notificationTitle = ViewBindings.findChildViewById<TextView>(view, id)
          if (notificationTitle != null) {
            id = R.id.notification_desc
            val notificationDesc = ViewBindings.findChildViewById<TextView>(view, id)
            if (notificationDesc != null) {
              // The cast needs the layout root to be a ConstraintLayout.
              val constraintLayout = view as ConstraintLayout
              val result = ActivityNotificationBinding(constraintLayout, notificationIcon,
                  notificationEmoji, notificationTitle)
              return result
            }
          }
        }
      }
      // getResourceName gives the full package:type/entry form of the ID for the message.
      val resName = view.getResources().getResourceName(id)
      val missingId = "Missing required view with ID: ".plus(resName)
      throw NullPointerException(missingId)
    }
}

/*
 * Inflates the waiting list layout without a parent and builds its binding from the root, the
 * boarding_ready EditText and two TextViews. Four children are checked in nested order, then
 * waiting_title as an image view, and the binding is returned only when all five are found. On
 * failure, the exception message names the resource ID held in id.
 */
package ui.boarding

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.ActivityWaitingListBinding

internal object WaitingListBindingInflater : (LayoutInflater) -> ActivityWaitingListBinding {
    override fun invoke(inflater: LayoutInflater): ActivityWaitingListBinding {
      val layout = R.layout.activity_waiting_list
      val view = inflater.inflate(layout, null, false)
      var id = R.id.start_ter_cta
      val startTerCta = ViewBindings.findChildViewById<TextView>(view, id)
      if (startTerCta != null) {
        id = R.id.boarding_notification
        val boardingNotification = ViewBindings.findChildViewById<TextView>(view, id)
        if (boardingNotification != null) {
          id = R.id.boarding_text
          val boardingText = ViewBindings.findChildViewById<TextView>(view, id)
          if (boardingText != null) {
            id = R.id.boarding_ready
            // boarding_ready is an EditText in this layout, unlike the EmojiTextView found under
            // that ID in the boarding and start layouts.
            val boardingReady = ViewBindings.findChildViewById<EditText>(view, id)
            if (boardingReady != null) {
              val constraintLayout = view as ConstraintLayout
              val waitingTitle = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.waiting_title)
              if (waitingTitle != null) {
                val result = ActivityWaitingListBinding(constraintLayout, boardingReady, boardingNotification,
                    boardingText)
                return result
              }
              // Set after the failed lookup so the exception below names waiting_title.
              id = R.id.waiting_title
            }
          }
        }
      }
      val resName = view.getResources().getResourceName(id)
      val missingId = "Missing required view with ID: ".plus(resName)
      throw NullPointerException(missingId)
    }
}

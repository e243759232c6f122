/*
 * Handles the keyboard action of the waiting list input. On send it shows a success toast and
 * checks the notification permission. If the permission is granted, it hides the notification
 * prompt and the input and swaps the body text for the waiting message; otherwise it shows the
 * prompt. Other actions return false, so default handling still applies.
 */
package ui.boarding

import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.valnetec.cooking.R
import app.util2.setGone
import app.util2.setVisible
import com.valnetec.cooking.databinding.ActivityWaitingListBinding
import com.valnetec.cooking.ui.boarding.WaitingListActivity

internal class WaitingListEditorActionListener(val activity: WaitingListActivity) :
    TextView.OnEditorActionListener {
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    // Returns true only for IME_ACTION_SEND, marking that action as consumed.
    return when (actionId) {
      EditorInfo.IME_ACTION_SEND -> {
        Toast.makeText(activity, activity.getString(R.string.boarding_success), Toast.LENGTH_SHORT).show()
        val viewNotification = ContextCompat.checkSelfPermission(activity,
            "android.permission.POST_NOTIFICATIONS")
        if (viewNotification == PackageManager.PERMISSION_GRANTED) {
          // activity.binding is cast to the waiting list binding each time it is read; the cast
          // throws if the activity holds another binding type.
          val notificationBind = activity.binding as ActivityWaitingListBinding
          val boardingNotification = notificationBind.boardingNotification
          boardingNotification.setGone()
          val waitingReadyBind = activity.binding as ActivityWaitingListBinding
          val boardingReady = waitingReadyBind.waitingListInput
          boardingReady.setGone()
          val waitingTextBind = activity.binding as ActivityWaitingListBinding
          val waitingText = activity.getString(R.string.waiting_now)
          waitingTextBind.boardingText.setText(waitingText)
        } else if (activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
          val notification1Bind = activity.binding as ActivityWaitingListBinding
          val boardingNotification1 = notification1Bind.boardingNotification
          boardingNotification1.setVisible()
        } else {
          val notification2Bind = activity.binding as ActivityWaitingListBinding
          val boardingNotification2 = notification2Bind.boardingNotification
          boardingNotification2.setVisible()
        }
        true
      }
      else -> {
        false
      }
    }
  }
}

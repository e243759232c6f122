/*
 * Fills the activity's popup view with a message, button label, image and subtitle, hiding each
 * part whose value is null or zero. It then restarts the auto-dismiss timer and wires the dismiss
 * click. The timer job runs dismissPopupTask, which clears activity.coroutineScope when it fires.
 * The click runs ActionRunner kind 0, which calls onDismiss only while popupView is set. A
 * TaskRunner is posted to run later on the content container's message queue.
 */
package app.recipe.ui

import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.runtime.TaskRunner
import app.util2.setVisible
import effects.ConfettiLauncher
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.facebook.appevents.i
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun overlayUpdateTask(
    scope: CoroutineScope,
    activity: BaseActivity,
    message: SpannableString?,
    dismissLabel: String?,
    imageRes: Int,
    subtitle: String?,
    colorIndex: Int,
    duration: Int,
    onDismiss: () -> Unit,
    anchorView: Int,
) {
    val container = activity.findViewById<ViewGroup>(android.R.id.content)
    // popupView must already be set, and a null here throws.
    val root = activity.popupView!!
    val messageText = root.findViewById<TextView>(R.id.msg1)
    if (message != null) {
        messageText.setText(message)
        messageText.setVisible()
    } else {
        messageText.setVisibility(8)
    }

    val btnView = root.findViewById<TextView>(R.id.btn_dismiss)
    if (dismissLabel != null) {
        btnView.setText(dismissLabel)
        btnView.setVisible()
    } else {
        btnView.setVisibility(8)
    }

    val ivDisplay = root.findViewById<ImageView>(R.id.iv_display)
    if (imageRes != 0) {
        i.H(ivDisplay, imageRes)
    } else {
        ivDisplay.setVisibility(8)
    }

    val subtitleView = root.findViewById<TextView>(R.id.msg2)
    if (subtitle != null) {
        subtitleView.setText(subtitle)
        subtitleView.setVisible()
    } else {
        subtitleView.setVisibility(8)
    }

    // colorIndex 0 uses the content color and 1 uses the white variant, while any other value
    // leaves the current text color unchanged.
    if (colorIndex != 0) {
        if (colorIndex == 1) {
            val ctx = MyApp.appContext!!
            messageText.setTextColor(
                ContextCompat.getColor(
                    ctx.applicationContext,
                    R.color.white_variant1,
                ),
            )
        }
    } else {
        val ctx = MyApp.appContext!!
        messageText.setTextColor(
            ContextCompat.getColor(
                ctx.applicationContext,
                R.color.txt_content,
            ),
        )
    }

    // Restart the auto-dismiss timer
    activity.coroutineScope?.cancel()
    // The previous job is cancelled first, so only the latest call's duration counts. For example,
    // two calls of 3000 each dismiss the popup 3000 ms after the second call.
    activity.coroutineScope = scope.launch { dismissPopupTask(duration, activity) }

    val confetti = root.findViewById<View>(R.id.dismiss_layout)
    ConfettiLauncher.setOnClick(confetti, ActionRunner(0, activity, onDismiss))

    container.post(TaskRunner(anchorView, activity, container))
}

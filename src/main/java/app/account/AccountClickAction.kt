/*
 * Maps an integer action code to one account-screen click behaviour. Code 0 and the fallback code
 * each build a two-button confirmation dialog with their own DialogCancelAction and
 * DialogConfirmAction variant. Code 1 closes the activity, and codes 2 and 3 open the image
 * picker. Any other code submits at once when the activity has no locale.
 */
package app.account

import app.callbacks.ClickAction
import androidx.appcompat.app.AlertDialog
import com.valnetec.cooking.ui.account.AccountActivity
import java.util.Locale

class AccountClickAction(
    private val activity: AccountActivity,
    private val action: Int
) : ClickAction {

    override fun invoke() {
        when (action) {
            0 -> {
                val builder = AlertDialog.Builder(activity)
                val title = activity.getString(2132017191)
                builder.setTitle(title)
                val msg = activity.getString(2132017190)
                builder.setMessage(msg)
                // A cancelable dialog can be dismissed with the back key, and in that case neither
                // button handler runs.
                builder.setCancelable(true)
                val negText = activity.getString(2132017342)
                builder.setNegativeButton(negText, DialogCancelAction(0))
                val posText = activity.getString(2132018187)
                // Locale.ROOT keeps the uppercasing independent of the device language, so Turkish
                // rules, for example, cannot change the letters.
                val posTextUpper = posText.uppercase(Locale.ROOT)
                builder.setPositiveButton(posTextUpper, DialogConfirmAction(activity, 0))
                val dialog = builder.create()
                dialog.show()
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                activity.showImagePicker()
            }
            // Code 3 behaves exactly like code 2.
            3 -> {
                activity.showImagePicker()
            }
            else -> {
                val locale = activity.locale
                // With a non-null locale, submission waits for the dialog's buttons. With a null
                // locale, submitAccount runs with no prompt.
                if (locale != null) {
                    val builder = AlertDialog.Builder(activity)
                    val title = activity.getString(2132017184)
                    builder.setTitle(title)
                    val msg = activity.getString(2132017183)
                    builder.setMessage(msg)
                    builder.setCancelable(true)
                    val negText = activity.getString(2132017342)
                    builder.setNegativeButton(negText, DialogCancelAction(1))
                    val posText = activity.getString(2132017153)
                    builder.setPositiveButton(posText, DialogConfirmAction(activity, 1))
                    val dialog = builder.create()
                    dialog.show()
                } else {
                    activity.submitAccount()
                }
            }
        }
    }
}

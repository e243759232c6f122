/*
 * Text watcher that hides a transfer form field's error views as soon as its text changes, so a
 * stale validation message disappears while the user edits; fieldKind picks which field's pair of
 * views it clears.
 */
package app.home.quest

import android.text.Editable
import android.text.TextWatcher
import app.util2.setGone
import com.valnetec.cooking.ui.home.quest.transfer.TransferRequestActivity

class ErrorClearWatcher(
    private val activity: TransferRequestActivity,
    private val fieldKind: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Runs after every edit and only hides views; nothing here shows them again.
     */
    override fun afterTextChanged(s: Editable?) {
        // 0 hides the IBAN field error, any other kind hides the BIC field error
        when (fieldKind) {
            0 -> {
                activity.binding.transferRequestIbanFieldError.setGone()
                activity.binding.transferRequestIbanFieldErrorTv.setGone()
            }

            else -> {
                activity.binding.transferRequestBicFieldError.setGone()
                activity.binding.transferRequestBicFieldErrorTv.setGone()
            }
        }
    }
}

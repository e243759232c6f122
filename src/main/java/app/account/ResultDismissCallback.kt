/*
 * Handles the result of an activity launched from SettingsFragment. When the result is RESULT_OK
 * and the fragment holds a pendingDialog, it dismisses that dialog and asks HomeActivity to reload
 * data. The reload value is 250 for request code 0 and 150 for any other code.
 */
package app.account

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valnetec.cooking.ui.home.HomeActivity

class ResultDismissCallback(
    private val fragment: SettingsFragment,
    private val requestCode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val pending = fragment.pendingDialog
        val reload = if (requestCode == 0) 250 else 150
        // A null pendingDialog or any non-OK result does nothing.
        if (pending != null && result.resultCode == Activity.RESULT_OK) {
            val dialog = pending.dialog as SettingsFragment
            dialog.dismiss()
            val activity = pending.activity as HomeActivity
            activity.reloadData(reload)
        }
    }
}

/*
 * Handles activity results for the home screen, choosing a path by kind. Kind 0 always starts the
 * delayed home coroutine, whatever the result. Any other kind acts only on RESULT_OK: it first
 * switches tab according to pendingRoute, then launches a coroutine that receives the result.
 */
package app.home

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valnetec.cooking.ui.home.HomeActivity
import kotlinx.coroutines.launch

class ActivityResultHandler(val activity: HomeActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val c = activity
        when (kind) {
            0 -> {
                c.launch(block = HomeDelayCoroutine(c))
            }
            else -> {
                // Cancelled or other result codes are ignored entirely, so no tab switch happens
                // and no coroutine runs.
                if (result.resultCode == Activity.RESULT_OK) {
                    // Switch to the tab that was requested before the result screen was opened
                    when (c.pendingRoute) {
                        "quest" -> c.selectTab(2131362997)
                        "reward" -> c.selectTab(2131362999)
                        "camera" -> c.selectTab(2131362994)
                    }
                    // Runs even when pendingRoute matches none of the three routes, in which case
                    // the current tab stays as it is.
                    c.launch(block = ActivityResultCoroutine(result, c))
                }
            }
        }
    }
}

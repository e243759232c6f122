package base

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valnetec.cooking.ui.home.camera.ValbeTroSendActivity

/** Result of the ad screen started from the send screen: the send screen ends, marked as back from ads. */
class ActivityResultHandler(val activity: ValbeTroSendActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.finishWithResult(activity.cookedResponse, true)
    }
}

package valbetro

import android.view.View
import app.valbetro.uploadPhoto
import com.valnetec.cooking.ui.home.camera.ValbeTroSendActivity
import kotlinx.coroutines.launch

/** Send screen buttons: 0 back, any other value sends the photo for points. */
class ValbeTroClickAction(private val activity: ValbeTroSendActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (index == 0) {
            activity.onBackPressed()
            return
        }
        val viewModel = activity.viewModel
        // One upload at a time.
        if (viewModel.isUploading) return
        viewModel.isUploading = true
        activity.launch {
            // The signed-in user's id (users/me); unknown when that request fails, and then nothing is sent.
            val userId = runCatching { viewModel.loadUser().id }.getOrNull()
            viewModel.uploadPhoto(userId, activity.rewardImage, activity.quest, activity.rewardType)
        }
    }
}

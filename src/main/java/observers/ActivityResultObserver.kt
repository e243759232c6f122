package observers

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Holds a screen's recipe launcher for as long as the screen lives; it is let go on destroy. */
class ActivityResultObserver : DefaultLifecycleObserver {
    lateinit var cameraActivityCall: ActivityResultLauncher<Intent>

    override fun onDestroy(owner: LifecycleOwner) {
        if (::cameraActivityCall.isInitialized) cameraActivityCall.unregister()
        owner.lifecycle.removeObserver(this)
    }
}

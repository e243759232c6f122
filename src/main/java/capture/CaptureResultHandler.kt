package capture

import android.net.Uri
import com.google.mlkit.vision.common.InputImage
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment

/**
 * R8-merged success handler (kind, fragment, uri, image) of the reward camera's image labelling.
 * Kind 1: the saved photo was labelled; the camera is usable again and the photo goes on as
 * captured, as on the failure path (ActionDispatcher kind 0). The screen's processing takes only
 * the uri, so the labels are not read.
 */
class CaptureResultHandler(val kind: Int, val fragment: ValbeTroFragment, val uri: Uri, val image: InputImage) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        if (kind == 1) {
            fragment.cameraEnabled = true
            fragment.onPhotoCaptured(uri)
        }
        return Unit
    }
}

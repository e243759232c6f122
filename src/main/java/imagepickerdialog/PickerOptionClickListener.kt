package imagepickerdialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.github.drjacky.imagepicker.constant.ImageProvider
import imagepickerflow.PickerRequest

/** The source rows of the picker dialog: [kind] 0 camera, 1 gallery. A tap closes the dialog and picks. */
class PickerOptionClickListener(
    private val request: PickerRequest,
    private val dialog: AlertDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        request.pick(if (kind == 0) ImageProvider.CAMERA else ImageProvider.GALLERY)
    }
}

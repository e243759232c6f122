/*
 * Holds mutable picker settings for one activity: compression, size limits, selection mode and
 * crop ratio. All but pickerMode start at zero, false, null or empty until a caller assigns them.
 */
package app.imagepicker

import android.app.Activity
import android.graphics.Bitmap
import com.github.drjacky.imagepicker.constant.ImageProvider as PickerMode

class ImagePickerConfig(internal val activity: Activity) {
    var compressionQuality: Int = 0
    var cropEnabled: Boolean = false
    var compressFormat: Bitmap.CompressFormat? = null
    val mimeTypes: Array<String> = arrayOf()
    var maxWidth: Float = 0.0f
    var maxHeight: Float = 0.0f
    var maxSize: Int = 0
    var allowMultiple: Boolean = false
    var pickerMode: PickerMode = PickerMode.BOTH
    /** Crop aspect ratio (x:y) and whether the crop keeps it. */
    var cropX: Float = 0f
    var cropY: Float = 0f
    var keepRatio: Boolean = false
}

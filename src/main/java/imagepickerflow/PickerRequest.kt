package imagepickerflow

import android.content.Intent
import app.imagepicker.ImagePickerConfig
import com.github.drjacky.imagepicker.ImagePickerActivity
import com.github.drjacky.imagepicker.constant.ImageProvider

/** An image pick asked with [config]: once a source is chosen, the picker's intent goes to [onResult]. */
class PickerRequest(val config: ImagePickerConfig, private val onResult: (Any?) -> Unit) {
    fun pick(provider: ImageProvider) {
        val intent = Intent(config.activity, ImagePickerActivity::class.java)
            .putExtra("extra.image_provider", provider)
            .putExtra("extra.mime_types", config.mimeTypes)
        onResult(intent)
    }
}

package screenshots

import android.content.Context
import org.json.JSONObject

/** Uploads a flow screenshot; [callback] hears the page data once the upload is done. */
class ScreenshotUploader(@JvmField val context: Context, @JvmField val callback: Callback) {
    interface Callback {
        fun onUploaded(page: JSONObject)
    }
}

/*
 * Dispatches an intent, typed as Any?, by the kind fixed at construction. Kinds 0 to 3 pass it to
 * the launch method of m, k, l and l respectively, with null options. Any other kind finishes the
 * activity with result code 0 and an "extra.error" message.
 */
package app.imagepicker

import android.content.Intent
import com.github.drjacky.imagepicker.ImagePickerActivity

class ImagePickerLauncherCallback(
    private val activity: ImagePickerActivity,
    kind: Int
) : (Any?) -> Unit {
    private val kind: Int = kind

    override fun invoke(intent: Any?) {

        when (kind) {
            0 -> {
                // The cast throws if the argument is null or not an Intent, and the same holds in
                // each launch branch.
                activity.m.launch(intent as Intent, null)
            }

            1 -> {
                activity.k.launch(intent as Intent, null)
            }

            2 -> {
                activity.l.launch(intent as Intent, null)
            }

            3 -> {
                activity.l.launch(intent as Intent, null)
            }

            else -> {
                // Back pressed: finish with a cancelled result
                val resultIntent = Intent()
                val str = activity.getString(2132018230)
                resultIntent.putExtra("extra.error", str)
                activity.setResult(0, resultIntent)
                activity.finish()
            }
        }
    }
}

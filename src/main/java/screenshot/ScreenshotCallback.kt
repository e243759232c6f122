package screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import app.flow2.SdkState
import app.recipe.ui.CallbackAdapter
import app.task.ScreenshotTask
import java.io.File
import org.json.JSONArray
import poll.ui.FloatingDialog

/**
 * The screenshot of [activity] taken while the debug overlay was closed: once the named views'
 * positions are collected it is cropped to the content, saved and uploaded with them for the current
 * screen; the overlay shows again when the upload task ends.
 */
class ScreenshotCallback(
    private val activity: Activity,
    private val floatingDialog: FloatingDialog,
    private val bitmap: Bitmap,
) {
    fun onElementsCollected(elements: JSONArray) {
        val content = activity.findViewById<View>(android.R.id.content)
        val task = ScreenshotTask()
        task.activity = activity
        // only its target is read: the overlay to show again
        task.loadingDialog = CallbackAdapter(floatingDialog, 30)
        task.elementsJson = elements
        task.screenshot = bitmap
        task.pageId = SdkState.getInstance().currentScreen
        task.targetWidth = content.width
        task.targetHeight = content.height
        task.filePath = File(activity.cacheDir, "plotline_screenshot.png").path
        task.execute()
    }
}

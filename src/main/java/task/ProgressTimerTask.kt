package task

import androidx.lifecycle.lifecycleScope
import com.valnetec.cooking.ui.recipe.video.RecipeVideoActivity
import kotlinx.coroutines.launch
import recipe.video.ui.VideoProgressSyncCoroutine
import java.util.TimerTask

/** Timer tick of the recipe video: syncs the current step and seek bar on the main thread; kind is the merged-lambda tag. */
class ProgressTimerTask(private val activity: RecipeVideoActivity, @JvmField val kind: Int) : TimerTask() {
    override fun run() {
        activity.lifecycleScope.launch { VideoProgressSyncCoroutine(activity).run() }
    }
}

package video

import com.valnetec.cooking.databinding.ActivityRecipeVideoBinding
import com.valnetec.cooking.ui.recipe.video.RecipeVideoActivity
import kotlinx.coroutines.CoroutineScope
import recipe.video.ui.VideoSeekBarListener

/** The video screen's start block: the seek bar starts driving (and following) the player. */
class InitVideoCoroutine(val activity: RecipeVideoActivity, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.binding as ActivityRecipeVideoBinding).seekBar.setOnSeekBarChangeListener(VideoSeekBarListener(activity))
    }
}

package video

import com.valnetec.cooking.ui.recipe.video.RecipeVideoActivity

/** Play/pause button of the recipe video: flips playWhenReady, then shows the matching icon. */
class PlayPauseCoroutine(private val viewModel: RecipeVideoActivity) {
    suspend fun run() {
        val player = viewModel.player ?: return
        player.playWhenReady = !player.playWhenReady
        RecipeVideoActivity.updatePlayPauseIcon(viewModel)
    }
}

package video

import androidx.media3.common.Player
import com.valnetec.cooking.ui.recipe.video.RecipeVideoActivity

/** Keeps the recipe video's play/pause icon in step with the player. */
class VideoPlayerListener(private val activity: RecipeVideoActivity) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) = RecipeVideoActivity.updatePlayPauseIcon(activity)
}

package video

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.valnetec.cooking.ui.recipe.video.RecipeVideoActivity

/** Keeps the recipe video's play/pause icon in step with the player, and its seek bar's range (ms) at the video's length. */
class VideoPlayerListener(private val activity: RecipeVideoActivity) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) = RecipeVideoActivity.updatePlayPauseIcon(activity)

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        val duration = activity.player?.duration ?: C.TIME_UNSET
        if (duration != C.TIME_UNSET) activity.binding.seekBar.max = duration.toInt()
    }
}

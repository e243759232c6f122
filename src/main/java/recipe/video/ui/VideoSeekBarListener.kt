/*
 * Links the seek bar to the player. While the user drags, progress changes seek the player, and
 * every change moves a separate thumb image to match playback. Starting a drag pauses playback and
 * switches to fast keyframe seeks. Releasing the bar seeks exactly to the final progress and
 * restores the earlier play state.
 */
package recipe.video.ui

import debug.DebugConfig
import com.valnetec.cooking.databinding.ActivityRecipeVideoBinding as RecipeVideoBinding
import android.widget.SeekBar
import androidx.media3.exoplayer.SeekParameters
import com.valnetec.cooking.ui.recipe.video.RecipeVideoActivity

internal class VideoSeekBarListener(private val viewModel: RecipeVideoActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, updateView: Boolean) {
        // Progress is used directly as milliseconds; autoPlay is true only between the start and
        // the end of a touch drag.
        if (viewModel.autoPlay) {
            DebugConfig.getInstance().d(*emptyArray())
            viewModel.player?.seekTo(progress.toLong())
        }
        // Without a player both values are 1, so the ratio is 1 and the thumb goes to the right
        // end of the bar.
        val currentTime = if (viewModel.player != null) {
            viewModel.player!!.getCurrentPosition().toFloat()
        } else {
            1.0.toFloat()
        }
        val duration = if (viewModel.player != null) {
            viewModel.player!!.getDuration().toFloat()
        } else {
            1.0.toFloat()
        }
        val position = currentTime / duration
        val binding = viewModel.binding as RecipeVideoBinding
        val progressMax = binding.seekBar.width.toFloat()
        val thumbWidth = binding.seekBarThumb.width
        val xOffset = -(thumbWidth.toFloat()) / 2.0f
        // Centres the thumb on the fraction: with width 400, thumb 20 and position 0.25, the thumb
        // moves to 100 - 10 = 90 px.
        val moveTo = (position * progressMax) + xOffset
        binding.seekBarThumb.translationX = moveTo
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        viewModel.autoPlay = true
        if (viewModel.player != null) {
            // CLOSEST_SYNC gives cheap keyframe seeks while dragging; release switches back to
            // EXACT for the final seek.
            viewModel.player!!.setSeekParameters(SeekParameters.CLOSEST_SYNC)
        }
        // The play state is saved before pausing so that onStopTrackingTouch can restore it.
        viewModel.wasPlaying = if (viewModel.player != null) {
            viewModel.player!!.getPlayWhenReady()
        } else {
            false
        }
        viewModel.player?.setPlayWhenReady(false)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        viewModel.autoPlay = false
        if (viewModel.player != null) {
            viewModel.player!!.setSeekParameters(SeekParameters.EXACT)
        }
        if (viewModel.player != null) {
            viewModel.player!!.seekTo(seekBar!!.getProgress().toLong())
        }
        viewModel.player?.setPlayWhenReady(viewModel.wasPlaying)
    }
}

package confetti

import android.graphics.Color
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrListener
import com.r0adkll.slidr.model.SlidrPosition

/**
 * How a screen slides away (Slidr): colours, touch sensitivity and thresholds, the scrim faded
 * behind it, the edge it slides towards (a SlidrPosition ordinal) and who hears the slide.
 * Unset values are Slidr's defaults.
 */
class ConfettiConfig {
    var primaryColor = -1
    var secondaryColor = -1
    var sensitivity = 1f
    var velocityThreshold = 5f
    var distanceThreshold = 0.25f
    var scrimColor = Color.BLACK
    var scrimStartAlpha = 0.8f
    var scrimEndAlpha = 0f
    var edge = SlidrPosition.LEFT.ordinal
    /** A SlidrListener, or an action run once the screen has been slid away. */
    var listener: Any? = null

    fun toSlidrConfig(): SlidrConfig = SlidrConfig.Builder()
        .primaryColor(primaryColor)
        .secondaryColor(secondaryColor)
        .sensitivity(sensitivity)
        .velocityThreshold(velocityThreshold)
        .distanceThreshold(distanceThreshold)
        .scrimColor(scrimColor)
        .scrimStartAlpha(scrimStartAlpha)
        .scrimEndAlpha(scrimEndAlpha)
        .position(SlidrPosition.values()[edge])
        .listener(listener as? SlidrListener ?: (listener as? () -> Any?)?.let { action ->
            object : com.r0adkll.slidr.model.SlidrListenerAdapter() {
                override fun onSlideClosed(): Boolean { action(); return false }
            }
        })
        .build()
}

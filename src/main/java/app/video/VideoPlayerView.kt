package app.video

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

/** A media view: a progress spinner until the content (shown faded in) is ready; [callback] is told then. */
open class VideoPlayerView(context: Context) : FrameLayout(context) {
    var callback: Any? = null
    val contentView = ImageView(context).also { it.alpha = 0f; addView(it) }
    val progressView = ProgressBar(context).also { addView(it) }
}

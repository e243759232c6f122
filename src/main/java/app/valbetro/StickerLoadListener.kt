package app.valbetro

import android.os.Handler
import android.os.Looper
import android.view.View
import com.valnetec.cooking.databinding.FragmentRewardCameraBinding as FragmentValbeTroBinding
import app.events.EventScope
import app.listeners.MainThreadCallback
import app.util2.setGone
import app.video.VideoPlayerView
import app.video.VideoSink
import com.bumptech.glide.load.engine.GlideException
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment
import g0.a_2
import y0.f
import z0.e_2

/**
 * One listener serves several callers: kind decides how target is cast and what each callback does
 * with it.
 */
class StickerLoadListener(
    private val kind: Int,
    private val target: Any?,
) : f<Any> {

    private fun onFailed(
        e: GlideException?,
        target: e_2<Any>?
    ) {
    }

    override fun g(
        e: GlideException?,
        target: e_2<Any>?,
    ) {
        // Kind 0 hides the sticker and its close button; kind 2 ignores this callback.
        when (kind) {
            0 -> {
                val fragment = this.target as ValbeTroFragment
                fragment.requireBinding().valbeTroSticker.setGone()
                (fragment.binding!! as FragmentValbeTroBinding).valbeTroStickerClose.setGone()
            }
            1 -> {
                val scope = this.target as EventScope?
                if (scope != null) {
                    // Posted to the main looper so the scope callback runs on the UI thread
                    // whatever thread calls this; 1 here versus 0 in i tells the outcomes apart.
                    Handler(Looper.getMainLooper()).post(MainThreadCallback(scope, 1))
                }
            }
            2 -> Unit
            else -> {
                // Any other kind expects target to be a (Boolean) -> Unit: false here, true in i.
                e?.logRootCauses("TEST")
                (this.target as (Boolean) -> Unit).invoke(false)
            }
        }
    }

    override fun i(
        resource: Any?,
        model: Any?,
        dataSource: a_2?,
    ) {
        when (kind) {
            0 -> Unit
            1 -> {
                val scope = this.target as EventScope?
                if (scope != null) {
                    Handler(Looper.getMainLooper()).post(MainThreadCallback(scope, 0))
                }
            }
            2 -> {
                val player = this.target as VideoPlayerView
                // Player errors are printed, not rethrown, so they never escape this callback.
                try {
                    (player.callback as VideoSink).onReady()
                    player.progressView.visibility = View.GONE
                    // Fades the content in over 300 ms once the progress view is hidden.
                    player.contentView.animate().alpha(1f).setDuration(300).start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> (this.target as (Boolean) -> Unit).invoke(true)
        }
    }
}

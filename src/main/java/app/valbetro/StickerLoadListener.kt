/*
 * Glide request listener whose reaction to a finished load is chosen by kind, which also fixes
 * what target holds: 0 a ValbeTroFragment, 1 a nullable EventScope, 2 a VideoPlayerView, and any
 * other value a (Boolean) -> Unit callback. A target of the wrong type throws ClassCastException
 * at its cast. Both callbacks return false, so Glide still runs its own failure or resource
 * handling on the request target.
 */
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
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class StickerLoadListener(
    private val target: Any?,
    private val kind: Int,
) : RequestListener<Any> {

    private fun onFailed(
        e: GlideException?,
        target: Target<Any>?
    ) {
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Any>,
        isFirstResource: Boolean,
    ): Boolean {
        when (kind) {
            0 -> {
                val fragment = this.target as ValbeTroFragment
                fragment.requireBinding().valbeTroSticker.setGone()
                (fragment.binding!! as FragmentValbeTroBinding).valbeTroStickerClose.setGone()
            }
            1 -> {
                val scope = this.target as EventScope?
                if (scope != null) {
                    // On failure MainThreadCallback receives 1 on the main looper; onResourceReady
                    // sends 0 instead, and a null scope sends nothing.
                    Handler(Looper.getMainLooper()).post(MainThreadCallback(scope, 1))
                }
            }
            2 -> Unit
            else -> {
                // The callback receives false here and true from onResourceReady.
                e?.logRootCauses("TEST")
                (this.target as (Boolean) -> Unit).invoke(false)
            }
        }
        return false
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        when (kind) {
            0 -> Unit
            1 -> {
                val scope = this.target as EventScope?
                if (scope != null) {
                    Handler(Looper.getMainLooper()).post(MainThreadCallback(scope, 0))
                }
            }
            2 -> {
                // Signals the sink, hides progressView and fades contentView to alpha 1 over 300
                // ms; any exception, including a failed VideoSink cast, is only printed.
                val player = this.target as VideoPlayerView
                try {
                    (player.callback as VideoSink).onReady()
                    player.progressView.visibility = View.GONE
                    player.contentView.animate().alpha(1f).setDuration(300).start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> (this.target as (Boolean) -> Unit).invoke(true)
        }
        return false
    }
}

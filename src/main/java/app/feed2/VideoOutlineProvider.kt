package app.feed2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the post's video, shown in place of the author's avatar, to the avatar's circle. */
class VideoOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, view.width, view.height)
    }
}

package app.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads [url] into this view with Glide, center-cropped when [centerCrop] is set. */
fun ImageView.setImage(url: String?, centerCrop: Boolean = false) {
    val request = Glide.with(this).load(url)
    (if (centerCrop) request.centerCrop() else request).into(this)
}

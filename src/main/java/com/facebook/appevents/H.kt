package com.facebook.appevents

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The app's image-loading extension under its R8 name (not a Facebook member): loads [url] into this view with Glide;
 * [onLoaded] runs when the load ends, with the exception on failure (null once the image is ready); its result
 * tells Glide whether the callback handled the target itself.
 */
fun ImageView.H(
    url: String?,
    onLoaded: ((GlideException?, Any?, Target<Drawable>?, Boolean) -> Boolean)? = null
) {
    var request = Glide.with(this).load(url)
    if (onLoaded != null) request = request.listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) =
            onLoaded(e, model, target, isFirstResource)

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) =
            onLoaded(null, model, target, isFirstResource)
    })
    request.into(this)
}

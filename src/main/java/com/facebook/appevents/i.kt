package com.facebook.appevents

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.valnetec.cooking.MyApp
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * The name R8 gave the app's image-loading helper (not a Facebook class): H loads url (or a drawable id) with Glide into view
 * (an ImageView, else its background), applying options when given, and tells onLoaded true once the image is ready, false on failure.
 * M preloads url. mask is the leftover default-argument mask of the original call form.
 */
object i {
    @JvmStatic
    fun H(
        view: View, url: Any?, placeholder: Drawable? = null, options: RequestOptions? = null,
        onLoaded: Function1<Boolean, Any?>? = null, skipMemory: Boolean = false, mode: Any? = null, mask: Int = 0,
    ) {
        var request = Glide.with(view).load(url).skipMemoryCache(skipMemory)
        if (placeholder != null) request = request.placeholder(placeholder)
        if (options != null) request = request.apply(options)
        if (onLoaded != null) request = request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onLoaded(false)
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                onLoaded(true)
                return false
            }
        })
        if (view is ImageView) request.into(view) else request.into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) { view.background = resource }
            override fun onLoadFailed(errorDrawable: Drawable?) {}
            override fun onResourceCleared(placeholder: Drawable?) {}
        })
    }

    /** Loads url into Glide's caches ahead of use. */
    @JvmStatic
    fun M(url: String?) {
        Glide.with(MyApp.appContext).load(url).preload()
    }
}

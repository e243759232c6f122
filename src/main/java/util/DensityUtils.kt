package util

import com.bumptech.glide.Glide
import android.widget.ImageView
import android.widget.FrameLayout
import android.content.Context
import android.app.Activity
import android.content.res.Resources
import android.util.Pair
import android.util.TypedValue

/** Conversions between dp and pixels, and the screen size, from the system display metrics. */
object DensityUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)

    @JvmStatic
    fun toPx(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun toDp(px: Float): Float = px / metrics.density

    @JvmStatic
    fun getScreenHeight(): Int = metrics.heightPixels

    /** Width and height in pixels. */
    @JvmStatic
    fun screenSize(): Pair<Int, Int> = Pair(metrics.widthPixels, metrics.heightPixels)

    /** The app's Firestore database (slot progress). */
    val getFirestoreInstance: com.google.firebase.firestore.FirebaseFirestore
        get() = com.google.firebase.firestore.FirebaseFirestore.getInstance()

    @JvmStatic
    fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

    /** Height of the status bar in pixels (0 when the system has none); the first argument is unused. */
    @JvmStatic
    fun getStatusBarHeight(unused: Int, activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    /** Height of the navigation bar in pixels (0 when the system has none); the first argument is unused. */
    @JvmStatic
    fun measureNavigationBar(unused: Int, activity: Activity): Int {
        val id = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    /** A square image view (size px) loading the url, placed by gravity with the margins top, right, bottom, left; null without url. */
    @JvmStatic
    fun createImageView(activity: Activity, url: String?, size: Int, gravity: Int, top: Int, right: Int, bottom: Int, left: Int): ImageView? {
        if (url.isNullOrEmpty()) return null
        val imageView = ImageView(activity)
        val params = FrameLayout.LayoutParams(size, size, gravity)
        params.setMargins(left, top, right, bottom)
        imageView.layoutParams = params
        loadImageInto(activity, url, imageView)
        return imageView
    }

    @JvmStatic
    fun loadImageInto(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /** Fetches a resource the config lists into the image cache ahead of use; [target] is null for a preload. */
    @JvmStatic
    fun loadResource(url: String?, context: Context, target: ImageView?) {
        if (target == null) Glide.with(context).load(url).preload() else loadImageInto(context, url, target)
    }

    /** A measured size in px as whole dp (the size the Plotline preview widget reports). */
    @JvmStatic
    fun report(px: Int): Int = toDp(px.toFloat()).toInt()

    /** A url's file name split at its last dot: "https://h/f/Lato-Bold.ttf" gives ("Lato-Bold", ".ttf"); null without one. */
    @JvmStatic
    fun splitFileName(url: String?): Pair<String, String>? {
        val name = url?.substringAfterLast('/')?.substringBefore('?') ?: return null
        val dot = name.lastIndexOf('.')
        if (dot <= 0) return null
        return Pair(name.substring(0, dot), name.substring(dot))
    }

    /** Where a story video from url is kept: filesDir/storyVideos/<file name>; null without a file name. */
    @JvmStatic
    fun storyVideoPath(context: Context, url: String?): String? = mediaPath(context.filesDir, "storyVideos", url)

    /** Where a flow page's video from url is kept: cacheDir/videos/<file name>; null without a file name. */
    @JvmStatic
    fun videoFilePath(context: Context, url: String?): String? = mediaPath(context.cacheDir, "videos", url)

    private fun mediaPath(root: java.io.File, folder: String, url: String?): String? {
        val name = url?.substringAfterLast('/')?.substringBefore('?')
        if (name.isNullOrEmpty()) return null
        val dir = java.io.File(root, folder)
        dir.mkdirs()
        return java.io.File(dir, name).path
    }
}

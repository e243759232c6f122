package images

import android.view.View
import com.facebook.appevents.i

/** Loads [url] into this view; [onLoaded] hears whether the image came (true) or failed (false). */
fun View.loadImage(url: Any?, onLoaded: ((Boolean) -> Any?)? = null) = i.H(this, url, onLoaded = onLoaded)

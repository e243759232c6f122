package files

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import flow.FlowMedia

object FileBridge {
    /** Fetches each media's file into the image cache on a worker thread, then runs the callback on the main thread. */
    @JvmStatic
    fun load(context: Context, media: List<FlowMedia?>, callback: Runnable) {
        Thread {
            for (item in media) {
                val url = item?.url ?: continue
                runCatching { Glide.with(context).downloadOnly().load(url).submit().get() }
            }
            Handler(Looper.getMainLooper()).post(callback)
        }.start()
    }
}

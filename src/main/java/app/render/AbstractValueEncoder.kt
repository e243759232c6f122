package app.render

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import campaigns.FlowData
import campaigns.FlowPage
import com.bumptech.glide.Glide
import flow.FlowMedia
import flow.PlaceholderType

/** View helpers of the flow screens: media views, themed text, and logging. */
object AbstractValueEncoder {
    /** An image view showing the media (a video shows its thumbnail); null when the media has no address. */
    @JvmStatic
    fun buildMediaView(
        context: Context,
        media: FlowMedia,
        flow: FlowData,
        page: FlowPage?,
        fullWidth: Boolean,
        adjustBounds: Boolean
    ): View? {
        val url = (if (media.type == "VIDEO") media.thumbnail.url else media.url) ?: return null
        val imageView = ImageView(context)
        imageView.adjustViewBounds = adjustBounds
        Glide.with(context).load(url).into(imageView)
        return imageView
    }

    /** Sets the text with the style's size (sp) and colour; an invalid colour keeps the view's own. */
    @JvmStatic
    fun applyStyledText(
        context: Context,
        page: FlowPage,
        style: PlaceholderType,
        textView: TextView,
        text: String,
        allCaps: Boolean
    ) {
        textView.text = text
        textView.isAllCaps = allCaps
        style.styleSize?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        runCatching { Color.parseColor(style.styleColor) }.onSuccess { textView.setTextColor(it) }
    }

    /** Logs the formatted message at debug level when the tag allows it. */
    @JvmStatic
    fun log(tag: String, format: String, level: Int, args: Array<Any?>) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, String.format(format, *args))
    }
}

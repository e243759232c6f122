package app.render

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.VideoView
import android.widget.ImageView
import android.widget.TextView
import campaigns.FlowData
import campaigns.FlowPage
import app.widget.Dispatcher
import com.bumptech.glide.Glide
import com.valnetec.cooking.R
import handler.AnswerHandler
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

    /** The whole view of a flow: its pages, one below the other; null when no page gives a view. */
    @JvmStatic
    fun createView(context: Context, flow: FlowData, contextFragment: Any?): View? {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        for (page in flow.page.pages) buildView(context, page, flow, contextFragment, true, true)?.let { layout.addView(it) }
        return if (layout.childCount > 0) layout else null
    }

    /**
     * The view of one page: its image (type IMAGE), video thumbnail (type VIDEO), or its question (type QUESTION: the text,
     * then the options as the poll sheet shows them, a tap answering for the flow); null for other pages.
     */
    @JvmStatic
    fun buildView(context: Context, page: FlowPage, flow: FlowData, contextFragment: Any?, fullWidth: Boolean, adjustBounds: Boolean): View? {
        val question = page.question
        if (page.type == "QUESTION" && question != null) {
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            val text = TextView(context)
            text.id = R.id.flow_question_text
            text.text = question.text
            layout.addView(text)
            Dispatcher(context, 0, arrayListOf(question), AnswerHandler(21, flow, layout, null), false).rootView?.let { layout.addView(it) }
            return layout
        }
        val url = if (page.type == "VIDEO") page.videoSource.primaryUrl else page.url
        if (page.type != "IMAGE" && page.type != "VIDEO" || url.isNullOrEmpty()) return null
        return buildMediaView(context, FlowMedia("IMAGE", url), flow, page, fullWidth, adjustBounds)
    }

    /** Gravity of an alignment name (START, END, CENTER, TOP, BOTTOM); 0 for others. */
    @JvmStatic
    fun gravityFromName(name: String?): Int = when (name) {
        "START" -> Gravity.START
        "END" -> Gravity.END
        "CENTER" -> Gravity.CENTER
        "TOP" -> Gravity.TOP
        "BOTTOM" -> Gravity.BOTTOM
        else -> 0
    }

    /** The first VideoView in the view tree, or null. */
    @JvmStatic
    fun findVideoView(view: View?): VideoView? {
        if (view is VideoView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findVideoView(view.getChildAt(i))?.let { return it }
        return null
    }
}

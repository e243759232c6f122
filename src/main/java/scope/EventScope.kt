package scope

import android.content.Context
import android.widget.LinearLayout
import app.render.AbstractValueEncoder
import campaigns.FlowData
import flow.FlowItem
import period.InspirationItem

/**
 * R8-merged holder. Two parts (printer, parser): a period formatter. Kind 28 (context, item, thumbnail,
 * container): run once the item's video file is loaded, it adds the media view to the container.
 */
class EventScope(
    val first: Any?,
    val second: Any?,
    val third: Any? = null,
    val fourth: Any? = null,
    val kind: Int = 0
) : Runnable {
    /** Prints a period given as field values (0 years ... 9 seconds). */
    fun print(values: IntArray): String = StringBuilder().also { (first as InspirationItem).print(values, it) }.toString()

    override fun run() {
        if (kind == 28) {
            val media = (second as FlowItem).media ?: return
            val view = AbstractValueEncoder.buildMediaView(first as Context, media, FlowData(), null, false, true)
            if (view != null) (fourth as LinearLayout).addView(view)
        }
    }
}

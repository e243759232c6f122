package app.widget

import android.content.Context
import android.view.PointerIcon
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.channel.handlers.ChannelHandler
import campaigns.Question
import handler.AnswerHandler
import com.valnetec.cooking.R
import app.valbetro.ActionDispatcher
import poll.ui.AnswerClickListener
import poll.ui.MultiChoiceLayout
import poll.ui.PollDialog
import poll.ui.TextAnswerLayout
import app.listeners.ActionClickListener
import ui.ChoiceRowView
import ui.OptionView

/**
 * R8-merged class (target, kind); owners add their constructors and kinds. Kind 10 is the Flutter mouse-cursor
 * handler: [target] is the cursor plugin (a kind-13 ChannelHandler whose delegate is the Flutter view).
 */
class Dispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : network.ApiCallback.Listener {
    /** Kind 12: the poll sheet's view of one question (PollDialog); null when there is no question to show. */
    @JvmField
    var rootView: View? = null

    constructor(kind: Int, target: Boolean) : this(target, kind)

    /**
     * Kind 12: question [index] of [questions] in the poll sheet that owns [handler]. With the sheet's allowMultiple, the
     * options are checkable rows (OptionView) and a submit button, off until one is checked, sends the checked ids;
     * otherwise a tap on a row (ChoiceRowView) sends its option. With [allowSkip] a question that is not mandatory also
     * gets a skip button. Each answer goes to [handler] under the question's index.
     */
    constructor(context: Context, index: Int?, questions: ArrayList<*>, handler: AnswerHandler, allowSkip: Boolean?) : this(handler, 12) {
        handler.questions = questions
        handler.allowSkip = allowSkip
        val at = index ?: 0
        val question = questions.getOrNull(at) as? Question ?: return
        val layout: LinearLayout
        if ((handler.owner as? PollDialog)?.allowMultiple == true) {
            layout = MultiChoiceLayout(context).also { it.question = question }
            val group = LinearLayout(context)
            group.id = R.id.option_choices
            group.orientation = LinearLayout.VERTICAL
            layout.addView(group)
            val submit = TextView(context)
            submit.id = R.id.poll_submit
            submit.setText(R.string.poll_submit)
            submit.setOnClickListener(AnswerClickListener(layout, group, handler, at, 0))
            val options = ActionDispatcher(0, layout, submit)
            for (i in 0 until question.options.length()) {
                group.addView(OptionView(context, question.options.optString(i), question.options.optString(i), "", 0, options))
            }
            layout.addView(submit)
        } else {
            layout = TextAnswerLayout(context).also { it.question = question }
            for (i in 0 until question.options.length()) {
                layout.addView(ChoiceRowView(context, question.options.optString(i), question.options.optString(i), "", 0) { option ->
                    handler.onAnswer(at, false, arrayListOf(option))
                })
            }
        }
        layout.orientation = LinearLayout.VERTICAL
        if (allowSkip == true && !question.mandatory) {
            val skip = TextView(context)
            skip.id = R.id.poll_skip
            skip.setText(R.string.poll_skip)
            skip.setOnClickListener(if (layout is TextAnswerLayout) ActionClickListener(5, layout, handler, at)
                else View.OnClickListener { handler.onAnswer(at, true, ArrayList<Any>()) })
            layout.addView(skip)
        }
        rootView = layout
    }

    /** Kind 22: the answer to ScreenshotTask's upload of the screenshot saved at [data] (a null body is a failure). */
    override fun onResult(data: Any?, body: String?) {
        android.util.Log.d("Plotline", if (body != null) "Screenshot uploaded: $data" else "Screenshot upload failed: $data")
    }

    /** Shows the system pointer icon named by Flutter's cursor [kind] over the view; unknown names show the arrow. */
    fun activateSystemCursor(kind: String?) {
        val view = (target as ChannelHandler).delegate as View
        view.pointerIcon = PointerIcon.getSystemIcon(view.context, CURSORS[kind] ?: PointerIcon.TYPE_ARROW)
    }

    companion object {
        /** The mention autocomplete's debug log (SwitchClickListener). */
        @JvmStatic
        fun logDebug(message: String) {
            android.util.Log.d("Autocomplete", message)
        }

        private val CURSORS = mapOf(
            "alias" to PointerIcon.TYPE_ALIAS, "allScroll" to PointerIcon.TYPE_ALL_SCROLL, "basic" to PointerIcon.TYPE_ARROW,
            "cell" to PointerIcon.TYPE_CELL, "click" to PointerIcon.TYPE_HAND, "contextMenu" to PointerIcon.TYPE_CONTEXT_MENU,
            "copy" to PointerIcon.TYPE_COPY, "forbidden" to PointerIcon.TYPE_NO_DROP, "grab" to PointerIcon.TYPE_GRAB,
            "grabbing" to PointerIcon.TYPE_GRABBING, "help" to PointerIcon.TYPE_HELP, "move" to PointerIcon.TYPE_ALL_SCROLL,
            "none" to PointerIcon.TYPE_NULL, "noDrop" to PointerIcon.TYPE_NO_DROP, "precise" to PointerIcon.TYPE_CROSSHAIR,
            "text" to PointerIcon.TYPE_TEXT, "verticalText" to PointerIcon.TYPE_VERTICAL_TEXT, "wait" to PointerIcon.TYPE_WAIT,
            "zoomIn" to PointerIcon.TYPE_ZOOM_IN, "zoomOut" to PointerIcon.TYPE_ZOOM_OUT,
            "resizeColumn" to PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW, "resizeLeftRight" to PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW,
            "resizeRow" to PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW, "resizeUpDown" to PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW,
            "resizeUpLeftDownRight" to PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW,
            "resizeUpRightDownLeft" to PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW,
        )
    }
}

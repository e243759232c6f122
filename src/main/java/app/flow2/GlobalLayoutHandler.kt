/*
 * Runs once after layout, with the constructor choosing the job. Mode 0 reports a text view's size
 * including margins and notifies ContactObserver. Mode 1 waits for the view to be measured, then
 * gives the opinion list a BottomScrollListener based on the back view's bottom edge.
 */
package app.flow2

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import com.valnetec.cooking.ui.recipe.opinion.OpinionListActivity
import com.valnetec.cooking.utils.ui.CloseArrow
import contacts.ContactObserver
import com.valnetec.cooking.databinding.ActivityOpinionListBinding as OpinionListBinding
import scrolling.BottomScrollListener
import so.plotline.insights.PlotlineWidget
import util.DensityUtils

class GlobalLayoutHandler : ViewTreeObserver.OnGlobalLayoutListener {
    val mode: Int
    val view: View
    val callback: KeyEvent.Callback

    constructor(widget: PlotlineWidget, textView: TextView) {
        mode = 0
        callback = widget
        view = textView
    }

    constructor(view: View, activity: OpinionListActivity) {
        mode = 1
        this.view = view
        callback = activity
    }

    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                val view = view as TextView
                // Removed first so later layout passes do not report again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val params = view.getLayoutParams() as ViewGroup.MarginLayoutParams
                // A 200 px view with 16 px side margins reports 232.
                val width = view.getWidth() + params.leftMargin + params.rightMargin
                val height = view.getHeight() + params.topMargin + params.bottomMargin
                DensityUtils.report(width)
                DensityUtils.report(height)
                ContactObserver.notifyChange()
            }
            else -> {
                // Until both measured sizes are positive, the listener stays registered and
                // retries on the next layout pass.
                if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val arrow = view as CloseArrow
                    val index = OpinionListActivity.DEFAULT_INDEX
                    val activity = callback as OpinionListActivity
                    val binding = activity.binding as OpinionListBinding
                    val list = (activity.binding as OpinionListBinding).opinionListRecycler
                    // Read after layout, so bottom holds the laid-out position rather than 0.
                    val bottom = (activity.binding as OpinionListBinding).opinionListBack.bottom
                    list.addOnScrollListener(BottomScrollListener(bottom, binding.opinionListBack))
                }
            }
        }
    }
}

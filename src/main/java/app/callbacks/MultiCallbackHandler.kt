package app.callbacks

import androidx.core.widget.NestedScrollView

/**
 * R8-merged callback (target, kind). Kind 0 is the rules screen's list scroll listener: the rules
 * screen keeps no scroll-dependent state, so a scroll changes nothing there.
 */
class MultiCallbackHandler(val target: Any, val kind: Int) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }
}

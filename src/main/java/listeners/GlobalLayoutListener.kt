package listeners

import android.view.ViewTreeObserver
import app.recipe.ui.BaseActivity2

/**
 * Watches the screen's view tree; after the first layout pass, when the views have their sizes,
 * the screen is told once through onBindingReady.
 */
class GlobalLayoutListener(private val activity: BaseActivity2<*>, private val kind: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (!activity.ready) {
            activity.ready = true
            activity.onBindingReady()
        }
    }
}

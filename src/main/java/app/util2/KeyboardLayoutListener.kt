/*
 * Watches global layouts of the activity's first content child and infers keyboard visibility from
 * how much of the root view the visible window frame leaves uncovered. On each change, and on the
 * first layout, it resets the bottom margin of the opinion screen's content layout: zero while the
 * keyboard shows, otherwise the stored bottom inset plus 54f.dpToPx. Constructing an instance
 * registers it, and the listener must be an OpinionCallbacks whose host binding is an
 * ActivityOpinionBinding.
 */
package app.util2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.recipe.opinion.OpinionCallbacks
import com.valnetec.cooking.databinding.ActivityOpinionBinding

class KeyboardLayoutListener(activity: AppCompatActivity, listener: OpinionCallbacks?) :
    ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        val cache = HashMap<Any, Any>()
    }

    var listener: KeyboardVisibilityListener? = listener
    val contentView: View =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    private val density = activity.resources.displayMetrics.density
    /**
     * Null until the first layout, which forces the first pass to apply a margin.
     */
    private var keyboardVisible: Boolean? = null

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val contentInsetBottom = 54f.dpToPx

        val r = Rect()
        // Content view height
        contentView.getWindowVisibleDisplayFrame(r)
        val contentViewHeightPx = r.bottom - r.top

        // Root view height minus content view height, in dp
        val heightDiffDp = (contentView.rootView.height - contentViewHeightPx) / density

        val visible = heightDiffDp > 200 // if more than 200 dp, it's probably a keyboard...
        // Margins change only when visibility flips, so repeated layouts with the same state do
        // nothing.
        if (listener != null && (keyboardVisible == null || visible != keyboardVisible)) {
            keyboardVisible = visible

            // The declared type is KeyboardVisibilityListener, but this cast requires the
            // OpinionCallbacks passed to the constructor.
            val activity = (listener!! as OpinionCallbacks).host

            if (visible) {
                val binding = (activity.binding as ActivityOpinionBinding)
                val constraintLayout = binding.opinionContent
                val lp =
                    constraintLayout.layoutParams as ConstraintLayout.LayoutParams

                lp.bottomMargin = 0

                // The layout params are reassigned so the view picks up the new margin.
                constraintLayout.layoutParams = lp
            } else {
                val binding = (activity.binding as ActivityOpinionBinding)
                val constraintLayout = binding.opinionContent
                val lp =
                    constraintLayout.layoutParams as ConstraintLayout.LayoutParams

                lp.bottomMargin =
                    (activity.prefs.bottomInset + contentInsetBottom).toInt()

                constraintLayout.layoutParams = lp
            }
        }
    }
}

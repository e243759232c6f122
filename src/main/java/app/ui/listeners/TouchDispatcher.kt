package app.ui.listeners

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.chartboost.sdk.impl.x1_2
import com.chartboost.sdk.impl.ya_2
import com.valnetec.cooking.ui.recipe.add.AddRecipeActivity
import com.vungle.ads.internal.ui.view.MRAIDAdWidget
import android.widget.AutoCompleteTextView

class TouchDispatcher(
    val target: Any?,
    val kind: Int,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent?) = when (kind) {
        0 -> x1_2.a(target as ya_2, v, event)
        1 -> MRAIDAdWidget.a(target as MRAIDAdWidget.OnViewTouchListener, v, event)
        2 -> {
            // Hides the soft keyboard while the user scrolls.
            if (event != null && event.action == MotionEvent.ACTION_MOVE) {
                val activity = target as AddRecipeActivity
                // activeInstance must be non-null here, or the !! throws.
                val inputMethodManager = activity.activeInstance!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (inputMethodManager.isAcceptingText) {
                    inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
                    activity.currentFocus?.clearFocus()
                }
            }
            // Returns false so the view still handles the touch itself.
            false
        }
        else -> {
            // For this kind the event is assumed non-null; a release toggles the dropdown.
            if (event!!.action == MotionEvent.ACTION_UP) (target as AutoCompleteTextView).toggleDropDown()
            false
        }
    }
}

/** Shows the dropdown, or hides it when it is showing (the end icon's show/hide). */
fun AutoCompleteTextView.toggleDropDown() = if (isPopupShowing) dismissDropDown() else showDropDown()

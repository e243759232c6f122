package app.callbacks

import androidx.core.widget.NestedScrollView
import app.recipe.details.RewardPickerDialog
import com.shawnlin.numberpicker.NumberPicker

/**
 * R8-merged callback (target, kind). Kind 0 is the rules screen's list scroll listener: the rules
 * screen keeps no scroll-dependent state, so a scroll changes nothing there.
 * Kind 9 is the reward picker's value listener: the value picked becomes the pending index.
 */
class MultiCallbackHandler(val target: Any, val kind: Int) : NestedScrollView.OnScrollChangeListener, NumberPicker.OnValueChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        if (kind == 9) (target as RewardPickerDialog).pendingIndex = newVal
    }
}

package handlers

import android.view.View
import android.widget.TextView
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Focus changes of a recipe step's description (R8-merged consumer; [kind] 8 is the add-recipe
 * step): the step's row is shown selected while its description has focus.
 */
class DescriptionConsumer(
    private val row: Ref.ObjectRef<View>,
    private val description: TextView,
    private val initial: Boolean,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(focused: Any) {
        row.element.isSelected = focused as Boolean
    }
}

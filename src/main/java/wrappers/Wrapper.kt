package wrappers

import android.view.View
import com.valnetec.cooking.ui.recipe.add.AddRecipeActivity
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Text changes of a recipe step (R8-merged holder): once the last step gets text, a new empty step
 * is added after it, so the form always ends with a blank step. [loader2] is what the other merged
 * use holds.
 */
class Wrapper(private val row: Ref.ObjectRef<View>?, private val activity: AddRecipeActivity?, private val number: Int) : Consumer<Any> {
    var loader2: Any? = null

    override fun accept(text: Any) {
        val activity = activity ?: return
        if (text.toString().isNotBlank() && number == activity.binding.addRecipeMadeOf.childCount) {
            activity.addMadeOfRow(number + 1)
        }
    }
}

package suggest

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText

/** How a suggestion popup is built: the watched field, its policy, presenter and callback, and the popup's look. */
class SuggestionOptions {
    var elevation = 0f
    var source: EditText? = null
    var background: Drawable? = null
    var policy: Any? = null
    var presenter: Any? = null
    var callback: Any? = null
    var anchor: View? = null
}

/** Fills the popup: its view, and the results for each query; item clicks go through [registerClickProvider]'s callback. */
interface SuggestionPresenter {
    fun getView(): View
    fun onQuery(query: CharSequence?)
    fun registerClickProvider(callback: suggestions.MentionCallback) {}
}

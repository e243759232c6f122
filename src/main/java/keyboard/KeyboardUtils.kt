package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.util2.KeyboardLayoutListener

/** Opens and closes the soft keyboard for a view. */
object KeyboardUtils {
    fun showKeyboard(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun KeyboardLayoutListener.Companion.showKeyboard(context: Context, view: View) =
    KeyboardUtils.showKeyboard(context, view)

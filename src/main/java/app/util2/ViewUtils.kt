package app.util2

import android.view.View

/** Static forms of the view helpers, for callers written against a ViewUtils object. */
object ViewUtils {
    @JvmStatic
    fun show(view: View) = view.setVisible()

    @JvmStatic
    fun hide(view: View) = view.setGone()
}

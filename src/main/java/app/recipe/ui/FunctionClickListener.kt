package app.recipe.ui

import android.view.View

/** Click listener that hands the clicked view to [action]. */
class FunctionClickListener(private val kind: Int, private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action(view)
}

package layouts

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.util2.setGone
import app.util2.setVisible
import com.valnetec.cooking.ui.recipe.add.AddRecipeActivity

/**
 * Watches the add-recipe screen's content: while the soft keyboard covers more than a sixth of it,
 * the draft and publish buttons are hidden, and they come back when it closes.
 */
class ContentLayoutListener(private val content: View, private val activity: AddRecipeActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val visible = Rect()
        content.getWindowVisibleDisplayFrame(visible)
        val height = content.rootView.height
        val keyboardShown = height - visible.bottom > height / 6
        val binding = activity.binding
        if (keyboardShown) {
            binding.addRecipeDraft.setGone()
            binding.addRecipeValid.setGone()
        } else {
            binding.addRecipeDraft.setVisible()
            binding.addRecipeValid.setVisible()
        }
    }
}

package app.lanrelia

import app.ui.listeners2.AppUtils
import com.valnetec.cooking.ui.recipe.add.AddRecipeActivity
import kotlinx.coroutines.delay

/**
 * Slides the action layout down, fades the action bar, then finishes the activity.
 */
internal class AddRecipeFinishCoroutine(
    private val activity: AddRecipeActivity,
) {

    suspend fun run() {
        val root = activity.binding
        // Shifted down by its own measured height.
        root.addRecipeContent
            .animate()
            .translationY(root.addRecipeContent.measuredHeight.toFloat())
            .setDuration(300.0f.toLong())
            .start()
        AppUtils.fadeView(root.addRecipeBg, 0.0f, 300)
        // Waits the same 300 ms as both animations so finish runs after they end.
        delay(300.0f.toLong())
        activity.finish()
    }
}

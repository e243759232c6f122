/*
 * Serves AddRecipeActivity as both a result callback and a scroll listener. A returned result
 * either removes a require row, or passes the require to lanreLiaRow. Scrolling locks or unlocks
 * the activity's sheetController, and all state read or changed lives on the activity.
 */
package app.lanrelia

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import android.view.View
import com.valnetec.cooking.models.recipe.Require
import com.valnetec.cooking.models.recipe.RequireX
import com.valnetec.cooking.ui.recipe.add.AddRecipeActivity

internal class AddRecipeCallbacks(
    private val activity: AddRecipeActivity,
) : ActivityResultCallback<ActivityResult>, NestedScrollView.OnScrollChangeListener {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        // Cancelled results and results without an intent change nothing.
        val data = result.data ?: return
        val returnedRequire = data.getParcelableExtra<RequireX>("extraRequire")
        if (data.getBooleanExtra("extraRequireRemove", false)) {
            // Rows are tagged with the require's name. When no row matches, the recipe's requires
            // list is left untouched as well.
            val childToRemove = activity.binding.addRecipeRequires.findViewWithTag<View>(returnedRequire?.name)
            if (childToRemove != null) {
                activity.binding.addRecipeRequires.removeView(childToRemove)
                val existingRequires = activity.recipe?.requires
                if (existingRequires != null) {
                    (existingRequires as MutableCollection<Require?>).remove(
                        activity.recipe?.requires?.find { it.name == returnedRequire?.name },
                    )
                }
            }
        } else {
            activity.lanreLiaRow(returnedRequire, false)
        }
    }

    override fun onScrollChange(host: NestedScrollView, scrollX: Int, i: Int, oldScrollX: Int, oldScrollY: Int) {
        // i is the new vertical offset: the sheet is unlocked only while scrolled to the very top,
        // and locked at any other position.
        if (i == 0) {
            activity.sheetController?.unlock()
        } else {
            activity.sheetController?.lock()
        }
    }
}

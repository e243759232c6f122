/*
 * Runs one of the add-recipe screen's click actions, chosen by an index fixed at construction.
 * Three indexes open a number picker whose choice flows back through a ReportDialogHolder of
 * matching kind. One opens LanreLiaSlideActivity through resultLauncher5, two submit the recipe
 * with a status string, and any other index goes back.
 */
package app.lanrelia

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import app.util2.parseDigitsOrDefault
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.recipe.add.AddRecipeActivity
import com.valnetec.cooking.ui.recipe.add.LanreLiaSlideActivity

/**
 * Click actions of [AddRecipeActivity], selected by [actionIndex].
 */
internal class AddRecipeAction(
    private val activity: AddRecipeActivity,
    private val actionIndex: Int,
) : () -> Unit {

    override fun invoke() {
        when (actionIndex) {
            0 -> {
                val v = activity
                // The picker starts at 0, so the current cooking-time number is itself the default
                // index. The choice goes to kind 2, which writes the cooking field.
                v.showPreferencesDialog(
                    count = 241,
                    title = v.getString(R.string.cooking_time),
                    emoji = R.drawable.ic_clock_fill,
                    defaultIndex = v.binding.addRecipeTimeCooking.text.toString().parseDigitsOrDefault(2),
                    start = 0,
                    result = ReportDialogHolder(v, 2),
                )
            }
            1 -> {
                val v = activity
                // This both reads and, through kind 0, writes addRecipeTimePrep.
                v.showPreferencesDialog(
                    count = 241,
                    title = v.getString(R.string.serving_size),
                    emoji = R.drawable.ic_serving_fill,
                    defaultIndex = v.binding.addRecipeTimePrep.text.toString().parseDigitsOrDefault(2),
                    start = 0,
                    result = ReportDialogHolder(v, 0),
                )
            }
            2 -> {
                val v = activity
                // Falls back to the loaded recipe's people count, or 2 when no recipe is set.
                val peopleNum = v.binding.addRecipeNbPeople.text.toString().parseDigitsOrDefault(
                    v.recipe?.people ?: 2,
                )
                val hint = v.getString(R.string.people).uppercase()
                // This picker starts at 1, so the index is the count minus one. For example, text
                // "4" gives default index 3, and kind 1 writes index 3 back as "4".
                v.showPreferencesDialog(
                    count = 32,
                    title = hint,
                    emoji = R.drawable.ic_humans_fill,
                    defaultIndex = peopleNum - 1,
                    start = 1,
                    result = ReportDialogHolder(v, 1),
                )
            }
            3 -> {
                val v = activity
                // The same slide_in_right animation is used for both enter and exit.
                val options = ActivityOptionsCompat.makeCustomAnimation(
                    v, R.anim.slide_in_right, R.anim.slide_in_right,
                )
                val intent = Intent(v, LanreLiaSlideActivity::class.java)
                v.resultLauncher5.launch(intent, options)
            }
            4 -> {
                activity.submitRecipe("draft")
            }
            5 -> {
                activity.submitRecipe("stable")
            }
            else -> {
                activity.onBackPressed()
            }
        }
    }
}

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
                // ReportDialogHolder kind 2 writes the picked value into timeText.
                v.showPreferencesDialog(
                    miRequiredMediasErr = 241,
                    hint = v.getString(R.string.cooking_time),
                    aPPDeadLoveSeat = R.drawable.ic_clock_fill,
                    currentValue = parseDigitsOrDefault(2, v.binding.timeText.text.toString()),
                    minValue = 0,
                    onSelected = ReportDialogHolder(v, 2),
                )
            }
            1 -> {
                val v = activity
                // ReportDialogHolder kind 0 writes the picked value into servingSizeText.
                v.showPreferencesDialog(
                    miRequiredMediasErr = 241,
                    hint = v.getString(R.string.serving_size),
                    aPPDeadLoveSeat = R.drawable.ic_serving_fill,
                    currentValue = parseDigitsOrDefault(2, v.binding.servingSizeText.text.toString()),
                    minValue = 0,
                    onSelected = ReportDialogHolder(v, 0),
                )
            }
            2 -> {
                val v = activity
                // The recipe's people count, or 2 when there is no recipe, is the default passed
                // to parseDigitsOrDefault.
                val peopleNum = parseDigitsOrDefault(
                    v.recipe?.people ?: 2,
                    v.binding.addRecipeNbPeople.text.toString(),
                )
                val hint = v.getString(R.string.people).uppercase()
                // The picker works on the count minus one, and ReportDialogHolder kind 1 adds the
                // one back: 4 people is shown as 3 and written back as 4.
                v.showPreferencesDialog(
                    miRequiredMediasErr = 32,
                    hint = hint,
                    aPPDeadLoveSeat = R.drawable.ic_humans_fill,
                    currentValue = peopleNum - 1,
                    minValue = 1,
                    onSelected = ReportDialogHolder(v, 1),
                )
            }
            3 -> {
                val v = activity
                val options = ActivityOptionsCompat.makeCustomAnimation(
                    v, R.anim.slide_in_right, R.anim.slide_in_right,
                )
                val intent = Intent(v, LanreLiaSlideActivity::class.java)
                v.resultLauncher5.launch(intent, options)
            }
            4 -> {
                // Index 4 submits with status "draft", and index 5 with "stable".
                activity.submitRecipe("draft")
            }
            5 -> {
                activity.submitRecipe("stable")
            }
            else -> {
                // Any index outside 0 to 5 acts as back.
                activity.onBackPressed()
            }
        }
    }
}

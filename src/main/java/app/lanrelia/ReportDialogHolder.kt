/*
 * Delivers results back into AddRecipeActivity, chosen by a kind fixed at construction. Kinds 0 to
 * 2 write a picked number into the prep, people or cooking field. Kind 3 handles the outcome of
 * saving a recipe, and any other kind the outcome of loading one. The payload arrives untyped, and
 * each branch casts it to what it expects.
 */
package app.lanrelia

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.SpannableString
import android.widget.Toast
import app.recipe.ui.ContactsUiState
import app.recipe.ui.SnackbarParams
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.ui.recipe.add.AddRecipeActivity

/**
 * Result callbacks of [AddRecipeActivity]: picked values and the states of
 * saving or loading a recipe, selected by [kind].
 */
internal class ReportDialogHolder(
    private val activity: AddRecipeActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val value = p1 as Int?
                val v = activity
                v.binding.addRecipeTimePrep.text = v.getString(R.string.servings_num, value.toString())
            }
            1 -> {
                val idx = p1 as Int?
                val v = activity
                if (idx != null) {
                    // The people picker starts at 1, so index 3 shows "4". A null index leaves the
                    // field unchanged.
                    v.binding.addRecipeNbPeople.setText((idx + 1).toString())
                }
            }
            2 -> {
                val minutes = p1 as Int?
                val v = activity
                v.binding.addRecipeTimeCooking.text = v.getString(R.string.servings_num, minutes.toString())
            }
            3 -> {
                val v = activity
                val state = p1 as ContactsUiState
                if (state.success) {
                    val result = Intent()
                    val details = state.data
                    // Casting to Parcelable? selects that putExtra overload. The result is set
                    // before finish so the launching screen receives it.
                    result.putExtra("extraRecipe", details as Parcelable?)
                    v.setResult(Activity.RESULT_OK, result)
                    // Draft and any other status get a different icon and message.
                    if ((details as RecipeDetails?)?.status == "draft") {
                        v.submitData(
                            SnackbarParams(
                                "\uD83D\uDCBE",
                                SpannableString(v.getString(R.string.save_recipe)),
                            ),
                        )
                    } else {
                        v.submitData(
                            SnackbarParams(
                                "\uD83D\uDD25",
                                SpannableString(v.getString(R.string.recipe_submited)),
                            ),
                        )
                    }
                    v.finish()
                } else {
                    // On failure the state's message is shown, or error_msg when it is null, and
                    // the activity stays open.
                    val error = state.message ?: v.getString(R.string.error_msg)
                    v.submitData(
                        SnackbarParams(
                            "\uD83D\uDEA8",
                            SpannableString(error),
                        ),
                    )
                }
            }
            else -> {
                val state = p1 as ContactsUiState?
                val v = activity
                // A null state or null data both count as a failed load, which shows a toast and
                // closes the screen. Otherwise the recipe is stored before populateFields reads
                // it.
                val recipe = state?.data as RecipeDetails?
                if (recipe == null) {
                    Toast.makeText(
                        v,
                        v.getString(R.string.recipe_load_error),
                        Toast.LENGTH_SHORT,
                    ).show()
                    v.finish()
                } else {
                    v.recipe = recipe
                    v.populateFields()
                }
            }
        }
    }
}

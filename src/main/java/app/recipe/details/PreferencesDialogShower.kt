/*
 * Shows a bottom dialog listing the recipe's possible people counts, with the activity's saved
 * offset passed as text. Selections go to a KeyDispatcher built with the same list, the recipe and
 * the activity.
 */
package app.recipe.details

import app.user.KeyDispatcher
import logging.DebugLogger
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.base.BaseActivity
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity

class PreferencesDialogShower(private val activity: RecipeDetailsV2Activity) {

    fun show() {
        // Nothing is shown while recipe details are not loaded.
        val recipeDetails = activity.recipeDetails ?: return
        val list = recipeDetails.peoplePossibilities.toList()
        val dialog = DebugLogger.newDialog(
            MyApp.appContext.getString(R.string.preferences),
            list,
            null,
            activity.savedOffset.toString(),
            4
        )
        dialog.onSelected = KeyDispatcher(17, list, recipeDetails, activity)
        // showNow commits the fragment right away; the fragment manager comes from the activity's
        // active instance, which must be a BaseActivity.
        dialog.showNow(
            (activity.activeInstance as BaseActivity<*>).supportFragmentManager,
            "preferencesBottomDialogFragment"
        )
    }
}

/*
 * Rebuilds the ingredient rows of the recipe details screen from the activity's current recipe.
 * Each visible ingredient gets an inflated row with its image, a quantity scaled to the chosen
 * servings through the view model and unit formatter, and its name in upper case.
 */
package app.recipe.details

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import comparators.IngredientComparator as FileAgeComparator
import app.core.UnitFormatter
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.RecipeDetailsBinding
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity
import com.valnetec.cooking.utils.ui.CocoTextView
import com.facebook.appevents.H
import kotlin.math.ceil

class IngredientListFiller(private val activity: RecipeDetailsV2Activity) {

    fun fill() {
        val binding = activity.binding
        // Views are cleared first, so a call with no recipe or no ingredient list leaves the
        // section empty, and repeated calls never stack duplicate rows.
        binding.ingredientsLayout.removeAllViews()
        val recipeDetails = activity.recipeDetails ?: return
        val requires = recipeDetails.requires ?: return

        // Items are ordered by FileAgeComparator(11) before hidden ones are dropped, so the
        // remaining rows keep that sorted order.
        requires.sortedWith(FileAgeComparator(11))
            .filter { !it.hidden }
            .forEach { item ->
                val view = activity.layoutInflater.inflate(R.layout.ingredient_item, null, false)
                val image = view.findViewById<ImageView>(R.id.ecoIngredient)
                image?.let {
                    it.H("${MyApp.imageBaseUrl}ingredients/${item.slug}.png")
                }
                val quantityText = view.findViewById<TextView>(R.id.quantity)
                quantityText?.let {
                    val appVM = activity.viewModel as RecipeDetailViewModel
                    val details = activity.recipeDetails
                    // The multiplier is servings divided by the recipe's minimum, rounded up: 6
                    // servings with a minimum of 4 gives ceil(1.5) = 2. A null or zero minimum
                    // falls back to 1, which also avoids dividing by zero.
                    val count = if (details?.minimum != null && details.minimum != 0) {
                        ceil(appVM.pickServings(details).toFloat() / details.minimum).toInt()
                    } else 1
                    val formatter = activity.unitFormatter.value as UnitFormatter
                    val formatted = item.formatIngredientQty(count, formatter)
                    // A null formatted quantity sets the text to null rather than failing.
                    it.text = formatted?.uppercase()
                }
                val nameText = view.findViewById<CocoTextView>(R.id.name)
                nameText?.let {
                    it.text = item.name?.uppercase()
                }
                binding.ingredientsLayout.addView(view)
            }
    }
}

/**
 * The recipe page's ingredient rows, a view the binding does not keep (recipeDetailsIngredients
 * holds the steps).
 */
val RecipeDetailsBinding.ingredientsLayout: LinearLayout get() = root.findViewById(R.id.ingredients_layout)

/*
 * Wraps one RecipeDetails record and an accent colour as a feed entry. It supplies the view type
 * and layout, builds a RecipeCardViewHolder by looking up its views by id, and derives a numeric
 * identifier from the record's id. The superclass receives false for the clickable, editable,
 * owner and highlighted flags.
 */
package app.feed2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.RecipeDetails
import java.util.regex.Pattern

class RecipeItem(
    val recipeDetails: RecipeDetails,
    val accentColor: Int,
    view: RecyclerView
) : InspirationItem2(
    recipeDetails,
    view,
    isClickable = false,
    isEditable = false,
    isOwner = false,
    isHighlighted = false
) {

    /**
     * Example: an id holding 22 digits keeps only its first 18. An id of 18 digits or fewer is
     * parsed in full.
     */
    fun getItemId(): Long {
        // Strips everything except digits. Example: "r-12a34" becomes "1234", giving id
        // 1234.
        val pattern = Pattern.compile("[^0-9]")
        val matcher = pattern.matcher(recipeDetails.id)
        val str = matcher.replaceAll("")

        // at most 18 digits so the value fits in a Long
        return if (str.length >= 19) {
            str.substring(0, 18).toLong()
        } else str.toLongOrNull() ?: recipeDetails.id.hashCode().toLong()
    }

    override val type: Int get() {
        return R.id.recipeViewHolder
    }

    override val layoutRes: Int get() {
        return R.layout.list_item_recipe_feed
    }

    fun onItemIdChanged(itemId: Long) {}

    /**
     * recipeImage, titleText and gradientOverlay are lateinit and are assigned only here, so bind
     * needs a holder built by this method.
     */
    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        return RecipeCardViewHolder(view).apply {
            cardLayout    = view.findViewById(R.id.recipeCardLayout)
            userRow       = view.findViewById(R.id.recipeCardNutritionsLayout)
            statusText    = view.findViewById(R.id.recipeCardNutritions)
            statusIcon    = view.findViewById(R.id.recipeCardStatusIcon)
            accentIcon    = view.findViewById(R.id.recipeCardPlayIcon)
            footerRow     = view.findViewById(R.id.recipeCardFooterLayout)
            imageContainer = view.findViewById(R.id.recipeCardTagLayout)
            divider       = view.findViewById(R.id.recipeCardDivider)
            subtitleText  = view.findViewById(R.id.recipeCardName2)
            recipeImage   = view.findViewById(R.id.postImage)
            titleText     = view.findViewById(R.id.recipeName)
            gradientOverlay = view.findViewById(R.id.postImageOverlay)
        }
    }
    /**
     * Assigned values are ignored, and each read recomputes the identifier from the record's id.
     */
    override var identifier: Long get() = getItemId(); set(v) {}
}

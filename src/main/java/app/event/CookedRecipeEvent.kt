package app.event

import com.valnetec.cooking.models.user.Quest

/** Posted on the app's event subject when the user marks a recipe as cooked from its page. */
data class CookedRecipeEvent(val quest: Quest?, val recipeId: String, val type: String?)

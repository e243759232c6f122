package challenge

import com.valnetec.cooking.models.user.Quest

/** A recipe challenge handed to the camera: the recipe's name and image, and the quest if any. */
data class ChallengeArgs(
    val recipeName: String? = null,
    val recipeImage: String? = null,
    val quest: Quest? = null
)

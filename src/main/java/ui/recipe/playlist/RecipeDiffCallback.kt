package ui.recipe.playlist

import androidx.recyclerview.widget.DiffUtil
import com.valnetec.cooking.models.recipe.RecipeDetails

/** Diff of the pager's recipes: the same recipe is the same id; its content is compared whole. */
class RecipeDiffCallback(private val newList: List<RecipeDetails>, private val oldList: List<RecipeDetails>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition].id == newList[newPosition].id

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition] == newList[newPosition]
}

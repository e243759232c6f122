/*
 * Holds one recipe page's image, background image, title, subtitle and like views from the item
 * binding, so binding a recipe needs no view lookups.
 */
package ui.recipe.playlist

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.valnetec.cooking.databinding.ItemRecipeBinding as RecipeItemBinding
import org.koin.core.component.KoinComponent

class RecipeViewHolder(binding: RecipeItemBinding) :
    androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root),
    KoinComponent {
    val recipeImage: AppCompatImageView = binding.recipeItemIv

    val recipeBackImage: AppCompatImageView = binding.recipeItemIvBack

    val recipeTitle: TextView = binding.recipeItemTitle

    val recipeSubtitle: TextView = binding.recipeSubTitle

    val likeButton: AppCompatImageView = binding.recipeItemLike
}

package actions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.recipe.details.RecipeOpinionViewModel
import com.valnetec.cooking.repo.InspirationBase
import kotlinx.coroutines.launch

/** Like count shown on the recipe details screen; a missing count is 0. */
internal fun RecipeOpinionViewModel.countLikes(recipe: InspirationBase?): Int = recipe?.likes ?: 0

/** Each click on view runs block (a suspend lambda) in this owner's lifecycleScope. */
@Suppress("UNCHECKED_CAST")
internal fun LifecycleOwner.launchOnClick(view: View, block: Function1<*, *>) =
    view.setOnClickListener { lifecycleScope.launch { (block as suspend () -> Any?)() } }

package app.comment

import android.content.Context
import app.recipe.ui.RecipeDetailViewModel
import app.reward.SearchViewModel
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity

/** The mention list of the comment screen: the users found for the typed @query, shown by [adapter]. */
class SearchHost(val activity: CommentActivity) {
    val context: Context get() = activity
    var viewModel: RecipeDetailViewModel? = null
    val searchState: SearchViewModel get() = viewModel as SearchViewModel
    var adapter: UserSearchAdapter? = null
}

package app.comment

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import suggest.SuggestionPresenter
import suggestions.MentionCallback
import app.recipe.ui.RecipeDetailViewModel
import app.reward.SearchViewModel
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity

/** The mention list of the comment screen: the users found for the typed @query, shown by [adapter]. */
class SearchHost(val activity: CommentActivity) : SuggestionPresenter {
    val context: Context get() = activity
    var viewModel: RecipeDetailViewModel? = null
    val searchState: SearchViewModel get() = viewModel as SearchViewModel
    var adapter: UserSearchAdapter? = null

    /** The popup's click provider; a picked user edits its field. */
    var mentionCallback: MentionCallback? = null

    override fun getView(): View = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = UserSearchAdapter(this@SearchHost).also { this@SearchHost.adapter = it }
    }

    override fun onQuery(query: CharSequence?) {
        activity.lifecycleScope.launch { searchUsers(this@SearchHost, query.toString()) }
    }

    override fun registerClickProvider(callback: MentionCallback) {
        mentionCallback = callback
    }
}

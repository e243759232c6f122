package app.recipe.opinion

import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.recipe.opinion.OpinionListActivity
import kotlinx.coroutines.Dispatchers
import app.recipe.details.OpinionPager
import app.recipe.details.RecipeOpinionViewModel

class OpinionPagingScrollListener(private val activity: OpinionListActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            val viewModel = activity.viewModel
            val opinionResponse = activity.opinionResponse
            // A downward scroll that reaches the end of the list starts a load. The observer makes the
            // liveData block run, once the activity is at least started, and appends the page.
            liveData(Dispatchers.IO) {
                OpinionPager(viewModel as RecipeOpinionViewModel, opinionResponse).loadMore(this)
            }.observe(activity, app.lanrelia.FunctionObserver(1, results.DataCallback(activity, 21)))
        }
    }
}

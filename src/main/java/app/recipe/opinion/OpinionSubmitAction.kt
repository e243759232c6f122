/*
 * Runs the opinion screen's actions, with index picking one: closing, sending a rating chosen in
 * the FastAdapter list, or sending reported issues. Sends are launched on the OpinionViewModel's
 * viewModelScope, so they are cancelled if the view model is cleared.
 */
package app.recipe.opinion

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.valnetec.cooking.ui.recipe.opinion.OpinionActivity
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.select.getSelectExtension
import kotlinx.coroutines.launch

// index selects the action: 0 closes the screen, 1 sends the rating, anything else sends the reported issues
internal class OpinionSubmitAction(val activity: OpinionActivity, val index: Int) : () -> Any {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                activity.finish()
                return Unit
            }
            1 -> {
                val adapter = activity.binding.opinionRecycler.adapter
                val opinions = (adapter as FastAdapter<OpinionItemDelegate>).getSelectExtension().selectedItems
                // Nothing is sent unless an item is selected and recipeId is non-empty; a blank
                // comment is sent as null.
                if ( opinions.isNotEmpty()){
                    if (!activity.recipeId.isNullOrEmpty()){
                        val comment = activity.binding.opinionComment.text.toString().trim().ifEmpty {
                            null
                        }
                        val viewModel = activity.viewModel as OpinionViewModel
                        // Only the first selected item counts, and its position is sent as the
                        // level.
                        val level = opinions.first().position
                        viewModel.viewModelScope.launch { submitRating(viewModel, activity.recipeId!!, level, comment) }
                    }
                }
                return Unit
            }
            else -> {
                // Issue codes follow a fixed order from 1 to 4, so selecting cooking and quantity
                // sends [1, 4].
                val issues = ArrayList<Int>()
                if (activity.binding.issueCooking.isSelected) issues.add(1)
                if (activity.binding.issueIngredient.isSelected) issues.add(2)
                if (activity.binding.issuePrep.isSelected) issues.add(3)
                if (activity.binding.issueQty.isSelected) issues.add(4)
                if (issues.isNotEmpty()){
                    val comment = activity.binding.issueComment.text.toString().trim().ifEmpty { null }
                    val viewModel = activity.viewModel as OpinionViewModel
                    // This branch requires recipeId to be non-null, since !! throws otherwise.
                    viewModel.viewModelScope.launch { submitOpinions(viewModel, issues, activity.recipeId!!, comment) }
                } else {
                    // With no issue selected, only the toast is shown and nothing is sent.
                    Toast.makeText(activity,  activity.getString(2132018578), Toast.LENGTH_LONG).show()
                }
                return Unit
            }
        }
    }
}

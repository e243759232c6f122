/*
 * Posts quest answers through the reward API and reports the outcome on answerResult as an
 * ActionResult with code 5, whose third flag is true on success and false on failure.
 */
package app.quest

import androidx.lifecycle.MutableLiveData
import app.recipe.ui.ActionResult
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.repo.PostAnswer

class QuestAnswerSubmitter : RecipeDetailViewModel() {
	val answerResult = MutableLiveData<ActionResult>()

	suspend fun submitAnswers(quest: Quest?, results: ArrayList<Boolean>) {
		// A null quest returns without posting any result.
		quest ?: return
		try {
			// A null quest id throws here and is caught below as a failure.
			getRewardApi().postAnswers(quest.id!!, PostAnswer(results))
			answerResult.postValue(ActionResult(5, false, true))
		} catch (e: Exception) {
			e.printStackTrace()
			answerResult.postValue(ActionResult(5, false, false))
		}
	}
}

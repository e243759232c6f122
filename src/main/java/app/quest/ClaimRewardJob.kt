/*
 * Claims a quest's reward through the reward API, adds the returned score to the repository and
 * posts the quest's points. It then reloads the sponsored quests with true for the three video
 * types, or the regular quests otherwise, and emits a dialog event. Any failure is caught and
 * printed, and only an HTTP 412 also posts a snackbar message.
 */
package app.quest

import android.text.SpannableString
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.models.user.QuestType
import com.valnetec.cooking.repo.apiError
import app.events.ShowDialogEvent
import retrofit2.HttpException
import app.recipe.ui.SnackbarParams

class ClaimRewardJob(
    private val quest: Quest,
    private val repo: QuestViewModel
) {
    suspend fun run() {
        try {
            // A quest without an id returns before any API call, so nothing is claimed or
            // reloaded.
            val id = quest.id ?: return
            val api = repo.getRewardApi()
            val response = api.claimQuests(id)
            repo.getRepository().addScore(response.score)
            quest.points?.let { points ->
                repo.sponsoredLiveData.postValue(points.toInt())
            }
            if (quest.type in listOf(
                    QuestType.SPONSORED_VIDEO,
                    QuestType.SPONSORED_VIDEO_WITH_RULES,
                    QuestType.AFFILIATION_VIDEO
                )
            ) {
                repo.loadSponsoredQuests(true)
            } else repo.loadQuests(true)
            repo.getSettings().subject.onNext(ShowDialogEvent())
        } catch (ex: Exception) {
            if (ex is HttpException) {
                if (ex.code() == 412) {
                    val error = ex.apiError
                    val params = SnackbarParams(
                        "\uD83D\uDE35",
                        SpannableString(error?.message ?: ex.message().orEmpty())
                    )
                    repo.messageLiveData.postValue(params)
                }
            }
            ex.printStackTrace()
        }
    }
}

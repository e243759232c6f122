/*
 * Checks the interstitial quest answers before submitting them. If any InterstitialQuestItem still
 * has a null expanded value, a snackbar alert is shown and nothing is sent. Otherwise each item's
 * expanded value, in adapter order, becomes one boolean result for submitAnswers.
 */
package app.quest

import android.text.SpannableString
import app.recipe.ui.SnackbarParams
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.quest.InterstitialActivity

internal suspend fun InterstitialActivity.questRewardCheckCoroutine() {
    // 미답 항목이 하나라도 있으면 알림만 표시
    val hasEmptyResult = questionAdapter.itemAdapter.adapterItems
        .filterIsInstance<InterstitialQuestItem>()
        .any { it.expanded == null }

    if (hasEmptyResult) {
        showSnackbar(SnackbarParams("😉", SpannableString(getString(R.string.interstitial_quest_alert)), null, 48))
        return
    }

    viewModel.submitAnswers(
        quest = quest,
        results = ArrayList(
            questionAdapter.itemAdapter.adapterItems
                .filterIsInstance<InterstitialQuestItem>()
                .map { it.expanded ?: false }
        )
    )
}

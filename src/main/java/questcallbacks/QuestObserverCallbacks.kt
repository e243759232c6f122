package questcallbacks

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import androidx.lifecycle.lifecycleScope
import app.quest.interstitialHideCoroutine
import app.recipe.ui.ActionResult
import app.recipe.ui.SnackbarParams
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.quest.InterstitialActivity
import kotlinx.coroutines.launch

/**
 * The interstitial answers' result (kind 16): once sent, the screen returns OK with its quest, so
 * the quest list claims it; a failure is shown and the sheet stays.
 */
class QuestObserverCallbacks(private val activity: InterstitialActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val result = value as ActionResult
        if (result.loading) return
        if (result.success) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("extraQuest", activity.quest))
            activity.lifecycleScope.launch { activity.interstitialHideCoroutine() }
        } else {
            activity.showSnackbar(SnackbarParams("😵", SpannableString(activity.getString(R.string.generic_send_data_error))))
        }
    }
}

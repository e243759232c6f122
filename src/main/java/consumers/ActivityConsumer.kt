package consumers

import androidx.lifecycle.lifecycleScope
import app.account.checkUsernameCoroutine
import com.valnetec.cooking.ui.account.AccountActivity
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

/** The account screen's username changes ([kind] 21): each settled text is checked for availability. */
class ActivityConsumer(private val activity: AccountActivity, val kind: Int) : Consumer<CharSequence> {
    override fun accept(text: CharSequence) {
        activity.lifecycleScope.launch { checkUsernameCoroutine(activity, text) }
    }
}

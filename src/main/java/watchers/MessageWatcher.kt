package watchers

import android.text.Editable
import android.text.TextWatcher
import com.valnetec.cooking.databinding.RulesBinding
import com.valnetec.cooking.ui.home.review.RulesActivity

/**
 * Text watcher of a message field (activity, kind); kind 1 is the rules screen's complaint message:
 * its send button shows as selected once the message reaches the 40 characters the send requires.
 */
class MessageWatcher(val activity: RulesActivity, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        (activity.binding as RulesBinding).rulesMessageBtn.isSelected = (s?.length ?: 0) >= 40
    }
}

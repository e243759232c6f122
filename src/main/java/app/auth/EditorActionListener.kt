package app.auth

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.valnetec.cooking.ui.account.auth.EmailAuthFragment
import com.valnetec.cooking.ui.account.auth.PwdAuthFragment

/**
 * The keyboard's done/go/send key submits the step as its button would, while the button is
 * enabled. kind 0 is the e-mail step, 1 the password step.
 */
class EditorActionListener(private val fragment: Any, val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_SEND) return false
        val button = when (kind) {
            0 -> (fragment as EmailAuthFragment).binding?.authEmailBtn
            1 -> (fragment as PwdAuthFragment).binding?.authPwdBtn
            // Other screens' kinds (the search field's 2) keep the default key handling.
            else -> return false
        }
        if (button != null && button.isEnabled) button.performClick()
        return true
    }
}

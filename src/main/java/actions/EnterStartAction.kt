package actions

import android.view.View
import com.valnetec.cooking.ui.account.auth.AuthActivity

/** When the sign-in sheet starts sliding in, it becomes visible. */
class EnterStartAction(private val activity: AuthActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.binding().authContainer.visibility = View.VISIBLE
    }
}

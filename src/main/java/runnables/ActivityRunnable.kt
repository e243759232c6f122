package runnables

import app.util2.setVisible
import com.valnetec.cooking.ui.account.AccountActivity

/** R8-merged start action of the account sheet: [kind] 1 makes the sheet visible as its slide-in starts. */
class ActivityRunnable(private val activity: AccountActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) activity.binding.accountContent.setVisible()
    }
}

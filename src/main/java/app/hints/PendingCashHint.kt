package app.hints

import com.valnetec.cooking.ui.home.HomeActivity

/** R8-merged Runnable (target, kind) posted by the home. Kind 14 is the cash hint: it brings up the coin counter. */
class PendingCashHint(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            14 -> (target as HomeActivity).setCashCountVisible(true)
        }
    }
}

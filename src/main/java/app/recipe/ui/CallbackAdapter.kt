package app.recipe.ui

import android.view.View
import com.valnetec.cooking.ui.home.quest.transfer.ConditionsActivity
import com.valnetec.cooking.ui.home.quest.transfer.TransferRequestActivity

/**
 * Shared callback whose behaviour is chosen by [kind]; [target] holds the object it acts on.
 * 28, 29: the slide-to-close of the conditions / transfer request screen works only while their
 * list is scrolled to the top.
 */
class CallbackAdapter(@JvmField var target: Any?, @JvmField val kind: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val overlay = when (kind) {
            28 -> (target as ConditionsActivity).overlay
            29 -> (target as TransferRequestActivity).overlay
            else -> return
        }
        if (scrollY == 0) overlay?.unlock() else overlay?.lock()
    }
}

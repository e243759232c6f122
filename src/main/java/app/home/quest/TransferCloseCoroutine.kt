/*
 * Slides the transfer content down by its measured height and fades the background, both over 300
 * ms, then waits those 300 ms before finishing the activity.
 */
package app.home.quest

import animations.fadeView
import com.valnetec.cooking.ui.home.quest.transfer.TransferRequestActivity
import kotlinx.coroutines.delay

class TransferCloseCoroutine(
    private val activity: TransferRequestActivity
) {
    suspend fun run() {
        with(activity.binding) {
            transferRequestContent.animate()
                .translationY(transferRequestContent.measuredHeight.toFloat())
                .setDuration(300)
                .start()
            fadeView(transferRequestBackground, 0f, 300)
        }
        delay(300)
        activity.finish()
    }
}

/*
 * Slides the account content down by its own measured height while fading the black layer to 0,
 * both over 300 ms, then finishes the activity.
 */
package app.account

import app.ui.listeners2.AppUtils
import com.valnetec.cooking.ui.account.AccountActivity
import kotlinx.coroutines.delay

suspend fun slideOutAndFinishCoroutine(activity: AccountActivity){
    activity.binding().accountContent
        .animate()
        .translationY(activity.binding().accountContent.measuredHeight.toFloat())
        .setDuration(300)
        .start()
    AppUtils.fadeView(activity.binding().mBlackLay, 0f, 300)
    // Waits the same 300 ms so that finish runs once both animations have had their full duration.
    delay(300)
    activity.finish()
}

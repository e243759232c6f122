package valbetro

import com.valnetec.cooking.ui.home.camera.ValbeTroSendActivity

/** The rules link of the send screen opens the rules screen. */
fun RewardRulesCoroutine(activity: ValbeTroSendActivity): suspend () -> Unit = {
    ValbeTroSendActivity.openRulesScreen(activity)
}

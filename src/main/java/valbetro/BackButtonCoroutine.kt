package valbetro

import com.valnetec.cooking.ui.home.camera.ValbeTroAdsActivity

/** The ad screen's back button leaves like the system back (RESULT_CANCELED). */
fun BackButtonCoroutine(activity: ValbeTroAdsActivity): suspend () -> Unit = {
    activity.onBackPressed()
}

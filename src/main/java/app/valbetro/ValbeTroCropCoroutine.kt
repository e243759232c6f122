/*
 * Opens the uCrop screen for the send activity's reward image. The returned suspend lambda builds
 * crop options and an intent, then launches it through safeStartActivityForResult with request
 * code 69.
 */
package app.valbetro

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.crop.Holder
import com.valnetec.cooking.ui.home.camera.ValbeTroSendActivity
import com.safedk.android.utils.Logger
import com.yalantis.ucrop.UCropActivity

fun safeStartActivityForResult(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
    // A null intent is skipped silently, so no result arrives for that request code.
    if (intent == null) {
        return
    }
    activity.startActivityForResult(intent, requestCode)
}

/**
 * The !! throws NullPointerException if rewardImage is null when the lambda runs. The crop opens
 * with a 9:16 aspect ratio and hidden bottom controls. The result comes back to the activity under
 * request code 69.
 */
fun ValbeTroCropCoroutine(activity: ValbeTroSendActivity): suspend () -> Unit = {
    val source = activity.rewardImage!!
    val destination = activity.rewardImage!!
    val holder = Holder.of(source, destination)
    val options = holder.options as Bundle
    options.putFloat("com.yalantis.ucrop.AspectRatioX", 9.0f)
    options.putFloat("com.yalantis.ucrop.AspectRatioY", 16.0f)
    val bundle = Bundle()
    bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", true)
    (holder.options as Bundle).putAll(bundle)
    val intent = holder.intent as Intent
    intent.setClass(activity, UCropActivity::class.java)
    intent.putExtras(holder.options as Bundle)
    safeStartActivityForResult(activity, intent, 69)
}

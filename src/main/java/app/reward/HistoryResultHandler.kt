/*
 * Serves the history activity in two roles: it reacts to a returned activity result and it answers
 * method calls from a Flutter channel. An OK result shows a snackbar, marks the current tab's
 * reward as claimed and redraws the selected item. Channel calls are routed by method name. Each
 * call must get one reply: analytics answers directly, refreshToken hands result to
 * ChallengeDetailLoader on the IO dispatcher, and any other name gets notImplemented.
 */
package app.reward

import android.app.Activity
import android.text.SpannableString
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import logging.DebugLogger
import app.recipe.ui.SnackbarParams
import io.flutter.plugin.common.MethodChannel.Result as MethodResult
import com.valnetec.cooking.ui.home.reward.HistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Objects

class HistoryResultHandler : ActivityResultCallback<ActivityResult>, MethodCallHandler {

    val activity: HistoryActivity
    constructor(activity: HistoryActivity ) {
        this.activity = activity
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val text = SpannableString(activity.getString(2132017427))
            val snackbarParams = SnackbarParams("\ud83d\udcac", text, null)
            activity.showSnackbar(snackbarParams)
            activity.tabState.reward.claimed = true
            // Only the item at selectedPosition is refreshed, so it must still point at the row
            // that launched the result.
            activity.adapter.notifyItemChanged(activity.selectedPosition)
        }
    }

    override fun onMethodCall(methodCall: MethodCall, result: MethodResult) {
        val arguments = methodCall.arguments
        Objects.toString(arguments as? Map<*, *>)
        DebugLogger.log(emptyArray<Any?>())
        val method = methodCall.method
        if (method == "analytics") {
            // The arguments must be a map with a String under event and a map under data; any
            // other shape throws a cast exception before success is sent.
            val map = arguments as Map<String, Any?>
            val analytics = activity.analytics
            val event = map["event"] as String
            val data = map["data"] as Map<String, Any?>
            analytics.track(event, data)
            result.success(null)
        } else if (method == "refreshToken") {
            activity.lifecycleScope.launch(Dispatchers.IO, block = ChallengeDetailLoader(activity, result, null))
        } else {
            result.notImplemented()
        }
    }
}

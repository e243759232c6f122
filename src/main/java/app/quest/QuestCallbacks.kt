/*
 * Routes activity results and Flutter method-channel calls back into a QuestFragment. The kind
 * given at construction picks which activity-result branch runs, so one instance serves one
 * launcher, while onMethodCall ignores kind and dispatches on the method name. Results mostly end
 * in view-model refreshes, tab switches, a dialog, or a call forwarded back to Flutter through the
 * fragment's channel. Each method-channel branch answers its Result once, except refreshToken,
 * which sends no reply when fragment.args is null.
 */
package app.quest

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import debug.DebugConfig
import app.home.quest.ConditionsDialogFragment
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.models.user.QuestType
import com.valnetec.cooking.ui.home.quest.QuestFragment
import com.valnetec.cooking.ui.home.reward.HistoryActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Objects

class QuestCallbacks(val fragment: QuestFragment, val kind: Int) : ActivityResultCallback<Any?>, MethodChannel.MethodCallHandler {
    override fun onActivityResult(value: Any?) {
        // The cast throws ClassCastException if the launcher delivers anything but an
        // ActivityResult.
        val result = value as ActivityResult
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    // Only a non-null Quest parcelable under extraQuest leads to a claim; a
                    // missing extra or a non-OK result does nothing.
                    val quest = intent?.getParcelableExtra<Quest>("extraQuest")
                    if (quest != null) {
                        fragment.viewModel.claimQuest(quest)
                    }
                }
            }
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // Dismisses the open challenge dialog and redraws the quest list, then clears
                    // the reference so a later result does not dismiss it again.
                    fragment.selectedChallenge?.let {
                        it.dismiss()
                        fragment.questAdapter.notifyDataSetChanged()
                        fragment.selectedChallenge = null
                    }
                    val data = result.data
                    if (data != null && data.hasExtra("extraQuest")) {
                        val quest = data.getParcelableExtra<Quest>("extraQuest")
                        if (quest != null && quest.type == QuestType.DEEPLINK) {
                            val url = quest.url
                            // This is a case-sensitive substring match. A deeplink quest whose URL
                            // contains /ebons switches to the EBONS tab, and other URLs leave the
                            // tab as it is.
                            if (url != null && url.contains("/ebons", false)) {
                                fragment.selectTab(QuestTab.EBONS)
                            }
                        }
                    }
                }
            }
            3 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.viewModel.refreshSponsored()
                }
            }
            4 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // Runs in the fragment's lifecycle scope, so the refresh is cancelled if the
                    // fragment is destroyed first.
                    fragment.lifecycleScope.launch {
                        fragment.refreshQuests()
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // showNow adds the dialog at once; the quest refresh below then waits 5000 ms
                    // in the lifecycle scope before running.
                    val dialog: DialogFragment = ConditionsDialogFragment()
                    dialog.showNow(fragment.requireActivity().supportFragmentManager, "reportBottomDialogFragment")
                    fragment.lifecycleScope.launch {
                        delay(5000L)
                        fragment.viewModel.refreshQuests()
                    }
                }
            }
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments
        Objects.toString(arguments as? Map<*, *>)
        DebugConfig.logger.debug(*arrayOf<Any>())
        when (call.method) {
            "refreshHome" -> {
                fragment.methodChannel?.invokeMethod("refreshHomeFlutter", arguments, null)
                result.success(null)
            }
            "analytics" -> {
                // Throws if the arguments are not a map, if event is missing or not a String, or
                // if data is not a map.
                val map = arguments as Map<*, *>
                fragment.analytics.logEvent(
                    map["event"] as String,
                    map["data"] as Map<String, Any?>
                )
                result.success(null)
            }
            "refreshToken" -> {
                // The work starts on the IO dispatcher, but each reply is switched to Main,
                // because a Flutter MethodChannel.Result must be answered on the platform thread.
                fragment.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                    val user = fragment.args
                    if (user != null) {
                        // A null user in the args is reported to Flutter as the alreadyanon error
                        // instead of a token.
                        if (user.user == null) {
                            withContext(Dispatchers.Main) {
                                result.error("alreadyanon", "Already an anon", null)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                result.success(user.token)
                            }
                        }
                    }
                }
            }
            "paymentError" -> {
                // The same animation resource is used for both enter and exit.
                val options = ActivityOptionsCompat.makeCustomAnimation(
                    fragment.requireActivity(),
                    R.anim.side_in_left,
                    R.anim.side_in_left
                )
                val intent = Intent(fragment.requireActivity(), HistoryActivity::class.java)
                // Launched through the fragment's routeLauncher, so its result comes back to
                // whatever callback that launcher was registered with.
                fragment.routeLauncher.launch(intent, options)
                result.success(null)
            }
            "refreshSLot" -> {
                fragment.viewModel.refreshSlot()
                result.success(null)
            }
            "sliderValue" -> {
                // As with refreshHome, the Flutter-side call passes a null callback and Flutter is
                // answered right away, without waiting on it.
                fragment.methodChannel?.invokeMethod("sliderValueFlutter", arguments, null)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}

package app.reward

import android.content.Intent
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.valnetec.cooking.ui.MainActivity
import com.valnetec.cooking.ui.home.reward.RewardFragment
import com.safedk.android.utils.Logger

// Logs the call, then starts the activity unless the intent is null
fun safedkFragmentStartActivity(fragment: Fragment, intent: Intent?) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
    if (intent == null) {
        return
    }
    fragment.startActivity(intent)
}

/**
 * Only a successful login relaunches MainActivity and exits; a failed login returns and leaves the
 * current screen as it is.
 */
suspend fun rewardRedeemCoroutine(fragment: RewardFragment, editText: EditText) {
    val vm = fragment.viewModel
    val email = editText.getText().toString()
    if (vm.loginWithEmail(email)) {
        // requireActivity throws if the fragment is no longer attached, so this must run while the
        // reward screen is still attached.
        val intent = Intent(fragment.requireActivity(), MainActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(335544320)
        safedkFragmentStartActivity(fragment, intent)
        // Relaunch MainActivity, then end the current process
        Runtime.getRuntime().exit(0)
    }
}

package com.onesignal.notifications.internal.registration.impl

import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.reward.rewardRedeemCoroutine
import com.valnetec.cooking.ui.home.reward.RewardFragment
import kotlinx.coroutines.launch

/**
 * Not OneSignal: the app's positive button of a dialog with a text field (an R8-merged listener under
 * this name). Kind 1: the admin profile dialog signs in as the e-mail typed.
 */
class b_2(private val target: Any, private val field: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 1) {
            val fragment = target as RewardFragment
            fragment.lifecycleScope.launch { rewardRedeemCoroutine(fragment, field as EditText) }
        }
    }
}

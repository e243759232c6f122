package app.account

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.valnetec.cooking.ui.MainActivity
import com.valnetec.cooking.ui.account.AccountActivity
import kotlinx.coroutines.launch

/**
 * The account screen's confirm buttons. kind 0 deletes the account (the server call, then the
 * local sign-out) and restarts the app at its launcher; any other kind submits the edited account.
 */
class DialogConfirmAction(private val activity: AccountActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> activity.lifecycleScope.launch {
                activity.viewModel().getRepository().deleteAccount()
                val intent = Intent(activity, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
            else -> activity.submitAccount()
        }
    }
}

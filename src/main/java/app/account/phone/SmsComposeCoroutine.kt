package app.account.phone

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.valnetec.cooking.R
import com.safedk.android.utils.Logger

class SmsComposeCoroutine(
	private val fragment: ContactFragment,
	private val item: items.AdapterItem)
{
	suspend operator fun invoke()
	{
		val intent = Intent(Intent.ACTION_SENDTO).apply{
			// The smsto URI addresses the contact's number; the cast throws for any item other
			// than ContactItemViewHolder.
			data = Uri.parse("smsto:" + (item as ContactItemViewHolder).contact.phoneNumber)
			putExtra(
				"sms_body",
				fragment.getString(R.string.invite_friend, fragment.viewModel.fetchSponsorCode())
			)
		}
		startActivityWithLog(
			fragment.requireContext(),
			intent)
	}

	companion object
	{
		@JvmStatic
		fun startActivityWithLog(
			context: Context,
			intent: Intent?
		)
		{
			Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
			// The log line is written even for a null intent, which is then dropped without
			// starting anything.
			if (intent == null) return
			context.startActivity(intent)
		}
	}
}

/*
 * Reads the trimmed username and code from the form. If both are present it passes them to the
 * view model's submitData; otherwise it shows a short empty-input toast and stops.
 */
package app.sponsorship

import android.widget.Toast
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.account.sponsorship.UseSponsorshipActivity

class SubmitCodeCoroutine(private val activity: UseSponsorshipActivity) {

    suspend fun submit() {
        val username: String = activity.binding.usernameInput.text.toString().trim()
        val codeString: String = activity.binding.codeInput.text.toString().trim()

        // Because the input is trimmed first, whitespace-only input counts as empty.
        if (username.isEmpty() || codeString.isEmpty()) {
            Toast.makeText(
                activity,
                activity.getString(R.string.empty_input),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        activity.viewModel.submitData(username, codeString)
    }
}

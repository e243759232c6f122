/*
 * Routes three kinds of callbacks from AccountActivity to small UI and upload steps. A country
 * change copies the picker's selected dialling code into a field hint. A scroll change locks or
 * unlocks the activity's tooltip. An OK activity result hands the returned image URI to
 * uploadAvatarCoroutine, started on the IO dispatcher through the activity's launch.
 */
package app.account

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import com.valnetec.cooking.ui.account.AccountActivity
import kotlinx.coroutines.Dispatchers as AppDispatchers
import kotlinx.coroutines.launch
import com.rilixtech.widget.countrycodepicker.Country
import com.rilixtech.widget.countrycodepicker.CountryCodePicker.OnCountryChangeListener as CountryListener
import com.valnetec.cooking.databinding.ActivityAccountBinding as AccountBinding

class AccountActivityListener(
    private val activity: AccountActivity
) : CountryListener, NestedScrollView.OnScrollChangeListener, ActivityResultCallback<ActivityResult> {

    /** Shows the selected country's dialling code as the phone field hint. */
    override fun onCountrySelected(selectedCountry: Country) {
        val accountBinding = activity.binding as AccountBinding
        val picker = (activity.binding as AccountBinding).intlPhoneInput
        // The code is read back from the binding's picker rather than from the selectedCountry
        // argument, and it includes the leading plus sign.
        val countryCode = picker.selectedCountryCodeWithPlus
        accountBinding.lEditT0.hint = countryCode
    }

    override fun onActivityResult(
        activityResult: ActivityResult
    ) {
        val resultCode = activityResult.resultCode
        // Any result other than RESULT_OK, such as a cancel, is ignored and no upload starts.
        if (resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            val uri = data?.data
            // An OK result that carries no intent or no data URI throws NullPointerException here.
            val imageUri = uri!!
            val dispatcher = AppDispatchers.IO
            // The upload coroutine receives both its own scope and the activity, and it runs off
            // the main thread.
            activity.launch(dispatcher) { uploadAvatarCoroutine(this, activity, imageUri) }
        }
    }

    /** Unlocks slide-to-close at the top of the page and locks it otherwise. */
    override fun onScrollChange(
        nestedScrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Only an offset of exactly 0 unlocks, and every scroll event re-evaluates the state.
        if (scrollY == 0) {
            activity.tooltip.unlock()
        } else {
            activity.tooltip.lock()
        }
    }
}

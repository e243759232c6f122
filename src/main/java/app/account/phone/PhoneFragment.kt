/*
 * Lets the user enter a phone number with a country picker and saves it to the account.
 * onViewCreated links the picker to the number field, presets the country from the repository and
 * the number from the loaded user, and enables the submit view only while the field has text. On
 * submit, the picker's number is formatted internationally without spaces and sent to the user API
 * in the shared view model's scope. The outcome is then posted to resultLiveData, which the host
 * activity observes.
 */
package app.account.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.recipe.ui.ActionResult
import app.recipe.ui.BaseFragment
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.FragmentPhoneBinding
import com.valnetec.cooking.repo.UserRequest
import com.valnetec.cooking.repo.apiError
import session.Session
import com.jakewharton.rxbinding4.widget.textChanges
import app.extensions.setSafeClickListener
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.launch
import retrofit2.HttpException
import app.util2.setGone
import java.util.Locale
import java.io.IOException

class PhoneFragment : BaseFragment<FragmentPhoneBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPhoneBinding =
        PhoneBindingInflater
    /**
     * Scoped to the activity, so results posted here reach the observer that the activity
     * registered.
     */
    private val viewModel: PhoneViewModel by activityViewModel()
    /**
     * Assigned in onCreate, which runs before onViewCreated, so every view callback below finds it
     * set.
     */
    lateinit var phoneUtil: PhoneNumberUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phoneUtil = PhoneNumberUtil.createInstance(requireContext())
    }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
        binding!!.phoneBack.setSafeClickListener {
             requireActivity().onBackPressed()
        }

         val phoneNumView = binding!!.phoneNumber
         binding!!.countryPicker.run {
            // Registering the field lets the picker read the typed number, which the submit
            // handler then formats through countryPicker.phoneNumber.
            registerPhoneNumberTextView(phoneNumView)
        }

        // Without a stored country code, the picker keeps its own default and the hint stays empty
        // until the country changes.
        viewModel.getRepository().getCountryCode()?.let { countryCode ->
            binding!!.countryPicker.setDefaultCountryUsingNameCodeAndApply(countryCode)
            val defaultCountryCodeWithPlus = binding!!.countryPicker.selectedCountryCodeWithPlus
            binding!!.phoneHint.hint = defaultCountryCodeWithPlus
        }

        binding!!.countryPicker.findViewById<View>(R.id.imageViewFlag).setGone()

         // Update the hint when the country is changed
         binding!!.countryPicker.setOnCountryChangeListener {
             binding!!.phoneHint.hint = binding!!.countryPicker.selectedCountryCodeWithPlus
         }

         lifecycleScope.launch {
             val u = viewModel.loadUser()
             val phone = u.phone
             if (phone != null) {
                 try {
                     // The device locale's region is used only for numbers without a leading plus.
                     // The parsed country code then moves the picker.
                     val phonePrint = phoneUtil.parse(phone, Locale.getDefault().country)
                     val phoneWithPrefix = phoneUtil.format(phonePrint, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                     binding!!.phoneNumber.setText(phoneWithPrefix)
                     binding!!.countryPicker.setCountryForPhoneCode(phonePrint.countryCode)
                 } catch (e: NumberParseException) {
                     e.printStackTrace()
                 }
             }
         }

        // Clearing the field disables the submit view, and typing one character enables it again.
        binding!!.phoneNumber.textChanges()
            .subscribe { text -> binding!!.phoneValid.isEnabled = text.isNotEmpty() }

         (binding!!.phoneValid).setSafeClickListener {
             val formatted = phoneUtil.format(binding!!.countryPicker.phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
             // For example, "+33 6 12 34 56 78" becomes "+33612345678".
             val cleaned = formatted.replace(" ", "")
             viewModel.let { it ->
                 it.viewModelScope.launch {
                     try {
                         it.getUserApi().updateUser(UserRequest(phone = cleaned))
                         // The cached user is updated only after the API call returns without
                         // throwing.
                         it.getRepository().user?.let {
                             it.phone = cleaned
                         }
                         // A third flag set to true marks success, and clearing phonePending sends
                         // the next check to the contact list.
                         it.resultLiveData.value = ActionResult(null, false, true)
                         Session.phonePending.set(false)
                     } catch (e: HttpException) {
                         e.printStackTrace()
                         val res = e.apiError?.message
                         // A duplicate number is shown with a localized message, while any other
                         // API error passes the server message through, which may be null.
                         if (res == "PHONE_ALREADY_EXISTS") {
                             val txt = MyApp.appContext!!.getString(R.string.contact_exists)
                             it.resultLiveData.value = ActionResult(txt, false, false)
                         } else {
                             val errorMessage = e.apiError?.message
                             it.resultLiveData.value = ActionResult(errorMessage, false, false)
                         }
                     } catch (e: IOException) {
                         e.printStackTrace()
                         // Network failures report failure with no message.
                         it.resultLiveData.value = ActionResult(null, false, false)
                     }
                 }
             }
         }
    }
}

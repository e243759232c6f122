/*
 * Chooses the first screen of the contact slide activity and connects its result handling. When no
 * phone check is pending and the loaded user has a non-empty phone, the contact list is added;
 * otherwise the phone entry fragment is added.
 */
package app.account.phone

import com.valnetec.cooking.R
import session.Session
import com.valnetec.cooking.ui.account.contact.ContactSlideActivity

suspend fun checkPhoneCoroutine(activity: ContactSlideActivity) {
    // Show the contact list when the user already has a phone number, otherwise ask for one
    var hasNumber = false
    // The user is only loaded when no phone check is pending, so a pending check always leads to
    // the phone entry screen.
    if (!Session.phonePending.get()) {
        val u = (activity.viewModel as PhoneViewModel).loadUser()
        if (!u.phone.isNullOrEmpty()) {
            hasNumber = true
            val fragment = ContactFragment()
            activity.supportFragmentManager.beginTransaction().add(R.id.recipePagerContainer, fragment).commit()
        }
    }

    if (!hasNumber) {
        val fragment = PhoneFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.recipePagerContainer, fragment).commit()
    }

    (activity.viewModel as PhoneViewModel).resultLiveData.observe(activity) { result ->
        activity.handleResult(result)
    }
}

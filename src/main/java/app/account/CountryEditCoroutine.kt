package app.account

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.valnetec.cooking.ui.account.AccountActivity
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Lets the user pick the account's country from the ISO list; the pick becomes the screen's
 * locale (saved with the form after a confirmation) and shows in the country field.
 */
fun countryEditCoroutine(activity: AccountActivity) {
    val locales = Locale.getISOCountries().map { Locale("", it) }.sortedBy { it.displayCountry }
    AlertDialog.Builder(activity)
        .setItems(locales.map { it.displayCountry }.toTypedArray()) { _, which ->
            activity.lifecycleScope.launch { applyLocaleCoroutine(which, activity, locales) }
        }
        .show()
}

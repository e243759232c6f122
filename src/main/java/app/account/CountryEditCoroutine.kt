package app.account

import androidx.appcompat.app.AlertDialog
import com.valnetec.cooking.ui.account.AccountActivity
import java.util.Locale

/**
 * Lets the user pick the account's country from the ISO list; the pick becomes the screen's
 * locale (saved with the form after a confirmation) and shows in the country field.
 */
fun countryEditCoroutine(activity: AccountActivity) {
    val countries = Locale.getISOCountries().map { Locale("", it) }.sortedBy { it.displayCountry }
    AlertDialog.Builder(activity)
        .setItems(countries.map { it.displayCountry }.toTypedArray()) { _, which ->
            val picked = countries[which]
            activity.locale = picked
            activity.binding.accountCountry.text = picked.displayCountry
        }
        .show()
}

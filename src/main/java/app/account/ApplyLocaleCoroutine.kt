/*
 * Applies the locale picked by index from the list to the activity, then shows that country's
 * display name and flag.
 */
package app.account

import com.valnetec.cooking.ui.account.AccountActivity
import com.rilixtech.widget.countrycodepicker.Country as CountryEntry
import com.rilixtech.widget.countrycodepicker.CountryUtils as FlagIcons
import java.util.Locale

suspend fun applyLocaleCoroutine(input: Int?, activity: AccountActivity, locales: List<Locale>) {
    if (input != null) {
        // An index outside locales throws IndexOutOfBoundsException, while a null index leaves
        // everything unchanged.
        val country = locales[input]
        activity.locale = country
        activity.binding().accountCountry.setText(activity.locale?.displayCountry)
        activity.binding().accountFlag.setImageResource(
            FlagIcons.getFlagDrawableResId(CountryEntry(activity.locale?.country?.lowercase(), "", ""))
        )
    }
}

package app.account

import com.valnetec.cooking.ui.account.AccountActivity
import countries.CountryEntry
import flags.FlagIcons
import java.util.Locale

suspend fun applyLocaleCoroutine(input: Int?, activity: AccountActivity, locales: List<Locale>) {
    // A null index leaves the locale unchanged; an index outside locales throws
    // IndexOutOfBoundsException.
    if (input != null) {
        val country = locales[input]
        activity.locale = country
        activity.binding().accountCountry.setText(activity.locale?.displayCountry)
        activity.binding().accountFlag.setImageResource(
            FlagIcons.resourceFor(CountryEntry(activity.locale?.country?.lowercase(), "", ""))
        )
    }
}

/*
 * Works as a function object whose action code decides how its single argument is cast and applied
 * to AccountActivity. Code 0 launches an Intent through resultLauncher2. Code 1 turns a
 * UserInfosResponse into two sorted, selectable TextItem lists: food habits go to primaryItems and
 * tools go to secondaryItems. Any other code fills the account form from a User: text fields,
 * gender selector, avatar, country name, flag and a formatted phone number. Passing an argument of
 * the wrong type for the code makes the cast throw.
 */
package app.account

import items.AdapterItem
import android.content.Intent
import com.bumptech.glide.Glide
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.models.user.UserInfosResponse
import com.valnetec.cooking.ui.account.AccountActivity
import com.rilixtech.widget.countrycodepicker.Country as CountryInfo
import effects.ConfettiLauncher
import com.valnetec.cooking.databinding.ActivityAccountBinding as AccountBinding
import com.rilixtech.widget.countrycodepicker.CountryUtils as FlagResources
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import app.util2.setVisible
import java.util.Locale

class AccountDataHandler(
    private val activity: AccountActivity,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (action) {
            0 -> {
                val intent = it as Intent
                activity.resultLauncher2.launch(intent, null)
            }
            1 -> {
                val datas = it as UserInfosResponse
                val foodHabits = datas.foodHabits
                // Items are ordered by the ListFilter(0) comparator rather than in the order the
                // response gives them. The new lists are presized to the element count.
                val fhFilter = ListFilter(0)
                val filtered = foodHabits.sortedWith(fhFilter)
                val fhList = filtered.size
                val destination = java.util.ArrayList<AdapterItem>(fhList)
                val fhIterator = filtered.iterator()
                while (fhIterator.hasNext()) {
                    val habit = fhIterator.next()
                    val habitId = habit.id
                    val habitName = habit.name
                    val habitColor = habit.color
                    val habitPosition = habit.position
                    // The habit's position is passed as the item's style. Color and the fixed
                    // gravity value are set only for habits.
                    val item = TextItem(
                        itemId = habitId,
                        text = habitName,
                        color = habitColor,
                        style = habitPosition,
                        gravity = -16777216
                    ) as AdapterItem
                    // The selected flag comes from the server, so habits the user already chose
                    // appear selected.
                    val habitSelected = habit.selected
                    item.isSelected = habitSelected
                    destination.add(item)
                }
                val primaryItems = activity.primaryItems
                primaryItems.setNewList(destination, false)
                val toolsList = datas.tools
                val toolFilter = ListFilter(1)
                val filteredTools = toolsList.sortedWith(toolFilter)
                val toolList = filteredTools.size
                val toolDest = java.util.ArrayList<AdapterItem>(toolList)
                val tIterator = filteredTools.iterator()
                while (tIterator.hasNext()) {
                    val tool = tIterator.next()
                    val toolId = tool.id
                    val toolName = tool.name
                    val toolPosition = tool.position
                    // Tool items omit color and gravity, so TextItem's defaults apply to them.
                    val toolItem = TextItem(
                        itemId = toolId,
                        text = toolName,
                        style = toolPosition
                    ) as AdapterItem
                    val toolSelected = tool.selected
                    toolItem.isSelected = toolSelected
                    toolDest.add(toolItem)
                }
                val secondaryItems = activity.secondaryItems
                secondaryItems.setNewList(toolDest, false)
            }
            else -> {
                val user = it as User
                val databinding = activity.binding as AccountBinding
                val username = user.username
                // The check icon is selected and shown only for a non-null, non-empty username. An
                // empty or null username leaves the icon as it was.
                if (username != null) {
                    val uLen = username.length
                    if (uLen > 0) {
                        val uImg = databinding.accountUsernameCheckIv
                        uImg.setSelected(true)
                        val checkIcon = databinding.accountUsernameCheckIv
                        checkIcon.setVisible()
                    }
                }
                val uInput = databinding.accountUsername
                val uName = user.username
                // The username text is set even when it is null, which blanks the field.
                uInput.setText(uName)
                val fName = databinding.accountFirstName
                val firstName = user.firstName
                fName.setText(firstName)
                val lName = databinding.accountLastName
                val lastName = user.lastName
                lName.setText(lastName)
                val age = user.age
                if (age != null) {
                    // toInt() turns any numeric age into a whole number. For example, a fractional
                    // 34.7 would show as "34". A null age leaves the field unchanged.
                    val ageStr = age.toInt().toString()
                    databinding.accountAge.setText(ageStr)
                }
                // The adults value is written with no null check.
                val kidCount = user.adults.toString()
                databinding.accountAdults.setText(kidCount)
                val gender = user.gender
                if (gender != null) {
                    val genderAdapter = activity.genderAdapter
                    // Selector positions are male 0, female 1 and other 2. Any other string leaves
                    // the current selection unchanged.
                    when (gender) {
                        "female" -> {
                            ConfettiLauncher.selectorOf(genderAdapter).select(1)
                        }
                        "male" -> {
                            ConfettiLauncher.selectorOf(genderAdapter).select(0)
                        }
                        "other" -> {
                            ConfettiLauncher.selectorOf(genderAdapter).select(2)
                        }
                    }
                }
                val cCity = databinding.accountCity
                val uCity = user.city
                cCity.setText(uCity)
                val uEmail = user.email
                databinding.accountEmail.setText(uEmail)
                // Glide.with(activity) ties the avatar request to the activity's lifecycle. The
                // URL is built from the user id.
                val requestManager = Glide.with(activity)
                val userId = user.id
                val avatarUrl = "https://api.recipes.example/users/$userId/avatar"
                val request = requestManager.load(avatarUrl)
                request.into(databinding.accountPic)
                val localeIso2 = user.lang
                val locale = Locale.getDefault()
                val localFallback = locale.language
                // A missing user language falls back to the device language.
                val localeStr = localeIso2 ?: localFallback
                val sPref = activity.viewModel.getRepository().getCountryCode()
                val country = Locale.getDefault()
                val defCountry = country.country
                // The repository's stored country code wins over the device country.
                val sCountry = sPref ?: defCountry
                val finalLocale = Locale(localeStr, sCountry)
                // displayCountry names the country in the device's default display language. For
                // example, a country of "FR" shows "France" on an English device.
                databinding.accountCountry.setText(finalLocale.displayCountry)
                val storedCountry = activity.viewModel.getRepository().getCountryCode()
                val countryCode = storedCountry ?: Locale.getDefault().country
                // The code is lowercased with ROOT, so "FR" becomes "fr" whatever the device
                // locale is. Only this code is given to the Country used for the flag lookup.
                val countryLower = countryCode?.lowercase(Locale.ROOT)
                val countryInfo = CountryInfo(countryLower, "", "")
                val flagRes = FlagResources.getFlagDrawableResId(countryInfo)
                val flagView = databinding.accountFlag
                flagView.setImageResource(flagRes)
                val phone = user.phone
                if (phone != null) {
                    try {
                        val iCode = Locale.getDefault()
                        val region = iCode.country
                        // The device country is the default region. A number without a leading
                        // plus is read as national to that region, while "+44 …" carries its own
                        // code.
                        val parsedNumber = activity.phoneUtil.parse(phone, region)
                        val phoneView = databinding.inputNumber
                        val phoneUt = activity.phoneUtil
                        val phoneRes = phoneUt.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                        phoneView.setText(phoneRes)
                        val pickerPhoneCode = parsedNumber.countryCode
                        // The picker follows the parsed number's calling code. For example, a
                        // number parsed as +44 sets the picker to code 44.
                        databinding.intlPhoneInput.setCountryForPhoneCode(pickerPhoneCode)
                    } catch (e1: NumberParseException) {
                        e1.printStackTrace()
                    }
                }
            }
        }
    }
}

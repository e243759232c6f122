package app.account

import android.widget.Toast
import com.mikepenz.fastadapter.select.getSelectExtension
import com.valnetec.cooking.repo.UserRequest
import com.valnetec.cooking.repo.apiError
import com.valnetec.cooking.ui.account.AccountActivity
import kotlin.jvm.internal.Ref
import retrofit2.HttpException

/**
 * Saves the account form: names, username, city, the picked gender, food habits and tools, and the
 * parsed age, adults and phone held in the refs. The stored user is replaced by the answer, then
 * the sheet slides away; a refused save shows the API's message.
 */
suspend fun saveAccountCoroutine(
    activity: AccountActivity,
    age: Ref.ObjectRef<Int?>,
    adults: Ref.ObjectRef<Int?>,
    phone: Ref.ObjectRef<String?>
) {
    val binding = activity.binding
    val request = UserRequest(
        username = binding.accountUsername.text?.toString(),
        firstName = binding.accountFirstName.text?.toString(),
        lastName = binding.accountLastName.text?.toString(),
        age = age.element,
        foodHabits = activity.primaryAdapter.getSelectExtension().selectedItems.map { (it as TextItem).itemId }.toMutableList(),
        tools = activity.secondaryAdapter.getSelectExtension().selectedItems.map { (it as TextItem).itemId }.toMutableList(),
        adults = adults.element,
        gender = activity.genderAdapter.getSelectExtension().selectedItems.firstOrNull()?.let { (it as TextItem).hint },
        city = binding.accountCity.text?.toString(),
        phone = phone.element,
        country = activity.locale?.isO3Country,
    )
    request.email = binding.accountEmail.text?.toString()
    try {
        val user = activity.viewModel().getUserApi().updateUser(request)
        activity.viewModel().getRepository().setUser(user)
        slideOutAndFinishCoroutine(activity)
    } catch (e: HttpException) {
        e.printStackTrace()
        Toast.makeText(activity, e.apiError?.message, Toast.LENGTH_SHORT).show()
    }
}

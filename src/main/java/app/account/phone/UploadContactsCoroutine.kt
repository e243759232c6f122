/*
 * Uploads the given contacts in batches and marks those that match registered users. Each number
 * is normalized to international format without spaces before it is sent. The matches returned by
 * all batches are copied back onto contacts by id, and the list is posted to contactsLiveData. Any
 * exception stops the work, leaving viewModel.contacts set but nothing posted.
 */
package app.account.phone

import app.recipe.ui.ContactsUiState
import com.valnetec.cooking.repo.Contact
import com.valnetec.cooking.repo.ContactsRequest
import java.util.Locale
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

suspend fun uploadContactsCoroutine(viewModel: PhoneViewModel, contacts: List<ContactEntry>) {
    viewModel.contacts = contacts
    try {
        val followedUsers = mutableListOf<Contact>()
        // Contacts are sent in batches of 50
        viewModel.contacts.chunked(50).forEach { batch ->
            val api = viewModel.getUserApi()
            val response = api.postContacts(ContactsRequest(
                batch.mapNotNull {
                    // A number that cannot be parsed or formatted is skipped, so the rest of
                    // the batch is still sent.
                    val phone = try {
                        // The device locale's region applies only to numbers without a leading
                        // plus.
                        viewModel.phoneUtil.format(viewModel.phoneUtil.parse(it.phoneNumber, Locale.getDefault().country), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                    } catch (e: NumberParseException) {
                        null
                    } ?: return@mapNotNull null
                    // The id is sent as a string and is compared as a string with contactId when
                    // the matches are copied back.
                    Contact(it.id.toString(), phone.replace(" ", ""), it.email, false, false)
                }
            ))
            followedUsers.addAll(response)
        }
        // Only the first contact for each id is kept after upload, so duplicates are still sent
        // but listed once.
        viewModel.contacts = viewModel.contacts.distinctBy { contact -> contact.id }
        followedUsers.forEach { user ->
            viewModel.contacts.find { contact -> contact.id.toString() == user.contactId }?.let {
                it.userId = user.id
                it.follow = user.follow
                it.certified = user.certified
                it.username = user.username
            }
        }
        // postValue is used so that the update is delivered on the main thread whatever thread
        // this coroutine runs on.
        viewModel.contactsLiveData.postValue(ContactsUiState(viewModel.contacts, false, true))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

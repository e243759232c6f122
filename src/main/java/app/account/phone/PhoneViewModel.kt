/*
 * Holds the state that the phone entry screen, the contacts upload and the host activity share.
 * Results of actions go to resultLiveData, and uploaded contacts go to contactsLiveData, which is
 * mapped into list rows here.
 */
package app.account.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import items.AdapterItem
import app.feed.SearchUserItem
import com.valnetec.cooking.models.user.SearchUserResponse
import app.recipe.ui.ActionResult
import app.recipe.ui.ContactsUiState
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.MyApp
import session.Session
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class PhoneViewModel : RecipeDetailViewModel() {
    val resultLiveData = MutableLiveData<ActionResult>()
    val contactsLiveData = MutableLiveData<ContactsUiState>()
    var contacts: List<ContactEntry> = emptyList()
    val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.createInstance(MyApp.appContext!!)

    suspend fun fetchSponsorCode(): String {
        // The sponsor code is cached in Session, so the reward API is only called when no code is
        // stored, and its answer is then stored.
        return Session.sponsorCode.get() ?: getRewardApi().sponsors().code.also {
            Session.sponsorCode.set(it) }
    }

    /** The uploaded contacts as list rows: members as user rows (follow button), the others as SMS invite rows. */
    fun getContactsLiveData(): LiveData<List<AdapterItem>> = contactsLiveData.map { state ->
        (state.data as List<*>? ?: emptyList<Any>()).map {
            // The cast requires that the state's data holds only ContactEntry objects.
            val entry = it as ContactEntry
            val userId = entry.userId
            // A userId is present only on contacts that the upload matched to a registered user.
            if (userId != null) SearchUserItem(SearchUserResponse(userId, username = entry.username, follow = entry.follow, certified = entry.certified, name = entry.name), followChanged = true)
            else ContactItemViewHolder().apply { contact = entry }
        }
    }
}

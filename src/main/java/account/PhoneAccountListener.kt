package account

import android.view.View
import app.feed.SearchUserItem
import com.mikepenz.fastadapter.IAdapter
import com.valnetec.cooking.ui.home.inspiration.SearchActivity
import items.AdapterItem

/**
 * R8-merged list click listener (target, kind); kind 2 is the search screen's results: a user
 * opens their profile, a result without a username (a recipe) opens the recipe's details.
 */
class PhoneAccountListener(private val target: Any, private val kind: Int) : (View?, IAdapter<AdapterItem>, AdapterItem, Int) -> Boolean {
    override fun invoke(v: View?, adapter: IAdapter<AdapterItem>, item: AdapterItem, position: Int): Boolean {
        val activity = target as SearchActivity
        val result = (item as? SearchUserItem)?.data ?: return false
        if (!result.username.isNullOrEmpty()) activity.openUserProfile(result.id) else activity.startRecipeDetails(result.id)
        return true
    }
}

package com.valnetec.cooking.ui.home.inspiration

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import app.adapter.FamilyListAdapter
import app.core.AccountRepository
import com.valnetec.cooking.R
import com.valnetec.cooking.models.playlist.WidgetResponse
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.repo.RecipeApi
import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity
import com.valnetec.cooking.ui.home.quest.sponsored.QuestSponsoredActivity
import org.koin.core.context.GlobalContext
import java.util.WeakHashMap

/** The categories tab's data: the home screen's widgets. */
suspend fun AccountRepository.loadCategories(): List<WidgetResponse> = GlobalContext.get().get<RecipeApi>().getHome()

/** Opens the search screen over the feed. */
fun PlaylistListFragment.openSearch() {
    startActivity(Intent(requireContext(), SearchActivity::class.java))
}

/** Opens a quest's details (the sponsored screen when [sponsored]) from the feed. */
fun PlaylistListFragment.viewQuest(quest: Quest, isPrivate: Boolean, sponsored: Boolean, view: View) {
    val options = ActivityOptionsCompat.makeCustomAnimation(requireContext(), R.anim.activity_open_enter, R.anim.activity_open_enter)
    val screen = if (sponsored) QuestSponsoredActivity::class.java else QuestDetailsActivity::class.java
    startActivity(Intent(requireContext(), screen).putExtra("extraQuest", quest), options.toBundle())
}

private val questClicks = WeakHashMap<FamilyListAdapter, (Quest, Boolean, View) -> Unit>()

/** What a tap on a quest of this list does (quest, private, tapped view). */
var FamilyListAdapter.onQuestClick: ((Quest, Boolean, View) -> Unit)?
    get() = questClicks[this]
    set(value) {
        if (value == null) questClicks.remove(this) else questClicks[this] = value
    }

/** A deep-link request the feed consumes once: which tab to show. */
class PendingContent(val pendingContentView: String?)

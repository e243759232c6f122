package com.valnetec.cooking.ui.home.inspiration

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FamilyListAdapter
import app.core.AccountRepository
import app.feed.PlaylistItem
import app.feed2.InspirationItem
import app.feed2.RecipeItem
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.playlist.WidgetResponse
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.repo.Discover
import com.valnetec.cooking.repo.RecipeApi
import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity
import com.valnetec.cooking.ui.home.quest.sponsored.QuestSponsoredActivity
import items.AdapterItem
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

/** Feed rows of the friends tab: one post each. */
fun friendItems(friends: List<com.valnetec.cooking.repo.InspirationData>, list: RecyclerView): List<AdapterItem> =
    friends.map { InspirationItem(it, list) }

/** Feed rows of the discover tab: a recipe card when the entry has a recipe, else its post. */
fun discoverItems(entries: List<Discover>, list: RecyclerView): List<AdapterItem> = entries.mapNotNull {
    when {
        it.recipe != null -> RecipeItem(it.recipe, ContextCompat.getColor(MyApp.appContext, R.color.majorelle_blue), list)
        it.reward != null -> InspirationItem(it.reward, list)
        else -> null
    }
}

/** Rows of the categories tab: one row per playlist of each widget, in the widgets' order. */
fun categoryItems(widgets: Any?): List<AdapterItem> =
    (widgets as List<*>).filterIsInstance<WidgetResponse>().sortedBy { it.position }
        .flatMap { widget -> widget.playlists.orEmpty().map { PlaylistItem().apply { playlist = it } } }

/** A deep-link request the feed consumes once: which tab to show. */
class PendingContent(val pendingContentView: String?)

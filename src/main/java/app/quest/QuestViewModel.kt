/*
 * Fetches three quest lists from the reward API (regular, sponsored and bonus sponsored) into
 * nullable fields and publishes their concatenation from combineQuests through questsLiveData.
 * refreshQuests is the main entry: the init block runs it on every contact emission, and it runs
 * the loaders one after another in a single coroutine. The slot actions (lock, post, cancel) each
 * send their outcome as an ActionResult through their own LiveData instead of throwing. The Timer
 * is cancelled in onCleared.
 */
package app.quest

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.recipe.ui.ActionResult
import app.recipe.ui.RecipeDetailViewModel
import app.sync.IncrementValue
import util.DensityUtils
import app.home.quest.SlotItem
import items.AdapterItem
import items.Order
import timber.log.Timber
import util.increment
import util.keyObservable
import util.sponsored
import app.events.ShowDialogEvent
import app.reward.contactHolder
import com.valnetec.cooking.models.user.QuestType
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.repo.apiError
import com.valnetec.cooking.repo.SlotResponse
import com.valnetec.cooking.ui.home.quest.InterstitialActivity
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Timer
import kotlinx.coroutines.launch
import retrofit2.HttpException

class QuestViewModel : RecipeDetailViewModel() {
    var quests: List<Quest>? = null
    var sponsoredQuests: List<Quest>? = null
    var bonusQuests: List<Quest>? = null
    /**
     * Passed as the count to getQuests; 4 unless a caller changes it before loading.
     */
    var questLimit = 4

    /**
     * Each publish replaces the whole list with a fresh merge of all three sources.
     */
    val questsLiveData = MutableLiveData<List<Quest>>()
    val sponsoredLiveData = MutableLiveData<Int>()
    val unlockLiveData = MutableLiveData<Pair<Boolean, SlotResponse>>()
    val sponsoredStateLiveData = MutableLiveData<ActionResult>()
    val lockLiveData = MutableLiveData<ActionResult>()
    val cancelLiveData = MutableLiveData<ActionResult>()
    val recipeGenerateLiveData = MutableLiveData<ActionResult>()
    val timer = Timer()

    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    /**
     * Stores the fetched quests and, only when refresh is true, republishes the merged list. Any
     * exception is printed and swallowed, so the previous quests stay in place.
     */
    suspend fun loadQuests(refresh: Boolean): Boolean {
        return try {
            quests = getRewardApi().getQuests(questLimit)
            if(refresh) questsLiveData.value = combineQuests()
            false
        } catch(ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    /**
     * Same pattern as loadQuests, for the sponsored list.
     */
    suspend fun loadSponsoredQuests(refresh: Boolean): Boolean {
        return try {
            sponsoredQuests = getRewardApi().getSponsored()
            if(refresh) questsLiveData.value = combineQuests()
            false
        } catch(ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    init {
        // The subscription is added to disposables, so it is released with them.
        disposables.add(contactHolder().contactObserver.subscribe { refreshQuests() })
    }

    fun refreshQuests() {
        // These calls suspend in sequence, so the regular list arrives before the sponsored one.
        // Each step republishes the merge, so observers can see a partial list first, for example
        // regular quests with no sponsored ones yet.
        viewModelScope.launch {
            loadQuests(true)
            loadSponsoredQuests(true)
            refreshSponsored()
        }
    }

    fun combineQuests(): ArrayList<Quest> {
        // Order is regular, then sponsored, then bonus, and null sources are skipped. For example,
        // 4 regular quests, 2 sponsored and null bonus give 6 items, with the regular ones first.
        val list = ArrayList<Quest>()
        quests?.let { list.addAll(it) }
        sponsoredQuests?.let { list.addAll(it) }
        bonusQuests?.let { list.addAll(it) }
        return list
    }

    suspend fun cancelSlot(
        questId: String
    ) = try {
        getRewardApi().cancelSlot(
            questId
        )
        cancelLiveData.value = ActionResult(false, true)
    } catch(ex: Exception) {
        ex.printStackTrace()
        // The message is the API error's when the failure is an HttpException carrying one, else
        // the exception's own message.
        cancelLiveData.value = ActionResult((ex as? HttpException)?.apiError?.message ?: ex.message, false, false)
    }

    fun onQuestClick(quest: Quest, questFragment: ActivityResultLauncher<Intent>, context: Context) {
        // Interstitial quests go through InterstitialActivity, with the quest under "extraQuest"
        // and launched by the caller's launcher. All other quests are claimed at once.
        if(quest.interstitial) {
            val it = Intent(context, InterstitialActivity::class.java)
            it.putExtra("extraQuest", quest)
            questFragment.launch(it)
        } else {
            claimQuest(quest)
        }
    }

    fun claimQuest(quest: Quest) {
        // Logged before the claim starts, so the event is recorded even when the claim then fails.
        getCache().logEvent(
            "claimChallenge_event",
            mapOf(
                "quest" to quest.id.orEmpty(),
                "questName" to quest.title.orEmpty()
            )
        )

        viewModelScope.launch {
            try {
                // The claim, its score and the reload, or the server's refusal as a message.
                ClaimRewardJob(quest, this@QuestViewModel).run()
            } catch(ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Returns true on success and false on any exception. Non-HTTP failures publish a result that
     * has no message.
     */
    suspend fun lockQuestSlot(
        questId: String
    ) = try {
        val locked = getRewardApi().lockSlot(
            questId
        )
        lockLiveData.value = ActionResult(false, true)
        // When the response sets increment, the sponsored counter stored under this quest id is
        // set with an increment of 1.
        if(locked.increment)
            DensityUtils.keyObservable().sponsored().increment(questId).setValue(IncrementValue(1L))
        true
    } catch(ex: Exception) {
        ex.printStackTrace()
        if(ex is HttpException) {
            val errorResponse = ex.apiError
            lockLiveData.value = ActionResult(errorResponse?.message, false, false)
        } else {
            lockLiveData.value = ActionResult(false, false)
        }
        false
    }

    suspend fun postQuestSlot(
        questId: String
    ) {
        // A first result is published before the request, so observers get one value before the
        // outcome.
        sponsoredStateLiveData.value = ActionResult(true, false)
        try {
            getRewardApi().postSlot(
                questId
            )
            sponsoredStateLiveData.value = ActionResult(false, true)
        } catch(ex: Exception) {
            if(ex is HttpException) {
                // Among HTTP errors, 412 publishes the server's message; others publish the exception's.
                if(ex.code() == HttpURLConnection.HTTP_PRECON_FAILED) { // precondition failed
                    val errorResponse = ex.apiError
                    sponsoredStateLiveData.value = ActionResult(errorResponse?.message, false, false)
                } else {
                    sponsoredStateLiveData.value = ActionResult(ex.message, false, false)
                }
            }  else {
                sponsoredStateLiveData.value = ActionResult(
                    ex.message,
                    false,
                    false
                )
            }
            // Printed only after the error result has been published.
            ex.printStackTrace()
        }
    }

    fun refreshSponsored() {
        // Runs in its own coroutine with its own catch, so a failure here never reaches
        // refreshQuests.
        viewModelScope.launch {
            try {
                loadExtraSponsored()
            } catch(ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    var sponsoredLoading = false

    // Loads the bonus sponsored quests once; the flag is only cleared again on failure
    suspend fun loadExtraSponsored() {
        if(sponsoredLoading) return
        sponsoredLoading = true
        try {
            bonusQuests = getRewardApi().getSponsored(isOver = true)
            // Publishes unconditionally; there is no refresh flag here, unlike the other two
            // loaders.
            questsLiveData.value = combineQuests()
        } catch(ex: Exception) {
            ex.printStackTrace()
            sponsoredLoading = false
        }
    }

    suspend fun fetchQuestById(id: String): Quest? {
        return try {
            // Any failure gives null, so callers cannot tell a missing quest from a network error.
            getRewardApi().getQuestById(id)
        } catch(ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /** Reloads the eBon orders and slots, and schedules the next reload at the next slot time. */
    fun refreshSlot() {
        viewModelScope.launch { ebonSlotScheduleCoroutine() }
    }

    /** The quest screen's reload: every quest list again. */
    fun loadQuests() = refreshQuests()

    // What QuestFragment reads beside the quest lists.
    val user = QuestSession(this)
    /** How many slider items fit across the screen; the fragment sets it. */
    var sliderColumns = 0
    val challenges = MutableLiveData<List<AdapterItem>>()
    val battlePass = MutableLiveData<List<AdapterItem>>()
    val slots = MutableLiveData<List<AdapterItem>>()
    val errorMessage = MutableLiveData<String?>()
    val openQuest = MutableLiveData<QuestSource?>()
    val prices = MutableLiveData<Any>()
    val selectedTab = MutableLiveData<QuestTab>()

    /** The slots shown above the quests, and the notification badge's count; a failure is shown as a message. */
    fun loadBattlePass() {
        viewModelScope.launch {
            try {
                // Both levels of nesting are flattened in order. For example, two groups holding
                // [[a, b], [c]] and [[d]] give SlotItems a, b, c, d.
                slots.value = getRewardApi().getSlots().slots.flatMap { it.slots.flatten() }.map { SlotItem(it) }
                // Fetched only after the slots succeed. A failure in either call sets errorMessage
                // and leaves this count unchanged.
                notificationCount.value = getUserApi().getNotificationCount().count
            } catch (ex: Exception) {
                ex.printStackTrace()
                errorMessage.value = ex.message
            }
        }
    }

    /** No order page exists in this code base; a tap on an order is only logged. */
    suspend fun openOrder(order: Order) {
        Timber.d(order.status.name)
    }

    /** Opting in to a quest claims it. */
    suspend fun optIn(quest: Quest) = claimQuest(quest)

    /** Messages the quest screen shows as a snackbar. */
    val messageLiveData = MutableLiveData<app.recipe.ui.SnackbarParams>()
}

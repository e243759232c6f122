/*
 * Hosts the rewards screen: a RecyclerView whose adapter changes with the selected tab, next to an
 * embedded Flutter view, and opens the screen, activity or Flutter page that each clicked quest,
 * slot or order needs. onCreate builds a process-wide Flutter engine once, stored in
 * MyApp.flutterEngine, and forwards the fragment's lifecycle to it. Each openFlutterRoute call
 * starts a separate full-screen engine cached as "full_engine". Both engines carry a
 * "coco_channel" MethodChannel whose calls go to handleMethodCall, so Flutter pages can open
 * further routes, ask for a refreshed token or log analytics. The view model's LiveData feed the
 * three adapters, and any activity launched through one of the result launchers reloads the quests
 * when it returns RESULT_OK.
 */
package com.valnetec.cooking.ui.home.quest

import adapters.CollectionsAdapter
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import app.recipe.ui.BaseFragment
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.models.user.QuestType
import com.valnetec.cooking.ui.account.AccountActivity
import com.valnetec.cooking.ui.account.sponsorship.RewardSponsorshipActivity
import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity
import com.valnetec.cooking.ui.home.quest.details.RaffleActivity
import com.valnetec.cooking.ui.home.quest.sponsored.QuestSponsoredActivity
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity
import com.valnetec.cooking.databinding.FragmentQuestBinding
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side
import dev.chrisbanes.insetter.windowInsetTypesOf
import app.events.ErrorSubject
import events.QuestDetailsEvent
import extensions.observeEvent
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import items.BattlePassItem
import items.OrderItem
import items.OrderStatus
import app.home.quest.SlotItem
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import items.AdapterItem as ListItem
import observers.ActivityResultObserver
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.quest.QuestItemClickCallback as ChallengeClickHook
import app.quest.RewardListItem as MultiBannerItem
import app.quest.scrollState
import app.quest.QuestClickCallback as QuestClickHook
import app.quest.QuestSource as QuestHeaderItem
import app.quest.isPlaceholder
import app.quest.refresh
import quest.QuestScreen
import app.quest.QuestScrollListener
import app.quest.QuestTab
import app.quest.QuestViewModel
import app.quest.DismissQuestCallback as TransferClickHook
import app.quest.BuildQuestListCoroutine
import app.quest.OpenHistoryCoroutine
import app.quest.OpenSearchCoroutine
import app.quest.onClick
import app.quest.showError
import app.quest.showReportDialog
import plugins.UrlSharePlugin
import app.quest.QuestItemClickHandler
import app.quest.QuestUiObserver
import app.quest.ShowReportDialogCoroutine
import app.home.quest.ClaimItem
import app.feed2.execute
import timber.log.Timber
import session.Session as ExternalQuestTracker
import android.content.res.Resources as ScreenMetrics
import utils.size
import app.util2.dpToPx
import app.util2.setGone as gone
import app.util2.setVisible as visible

class QuestFragment :
        BaseFragment<FragmentQuestBinding>() {
    /**
     * Added to the lifecycle in onCreate; its cameraActivityCall launcher opens the recipe screen
     * for COCO_VIDEO quests.
     */
    private val activityResultObserver = ActivityResultObserver()
    /**
     * Shared by the channel on the embedded engine and the one on each full-screen engine, so the
     * Dart side sees the same channel name in both.
     */
    private val channelName = "coco_channel"
    lateinit var viewModel: QuestViewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuestBinding = FragmentQuestBinding::inflate

    /**
     * Registered in onCreate; an OK result reloads the quests.
     */
    private var cameraActivityCall: ActivityResultLauncher<Intent>? = null
    /**
     * Holds the embedded engine's channel; it is replaced on every onCreate.
     */
    var methodChannel: MethodChannel? = null

    /**
     * Set for an EXTERNAL_RULES quest when it leaves the app; onResume refreshes it once and
     * clears it.
     */
    private var pendingChallenge: QuestHeaderItem? = null
    /**
     * The last quest opened through openSponsoredQuest (share, create, success or celebrity recipe
     * types).
     */
    var selectedChallenge: QuestHeaderItem? = null

    /**
     * Kept in step by selectTab; it starts on QUEST.
     */
    var currentTab = QuestTab.QUEST

    /**
     * Resolved from Koin on first use; onQuestClick posts QuestDetailsEvent objects to its
     * subject.
     */
    private val eventSubject: Lazy<ErrorSubject> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ErrorSubject>() }

    val sharedPreferences: Lazy<SharedPreferences> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SharedPreferences>() }

    private val screenMetrics: Lazy<ScreenMetrics> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ScreenMetrics>() }

    /**
     * Characters other than "0" and "." are literal here, so 1.5 would format as "≈ 1.500€", with
     * exactly three decimals.
     */
    private val priceFormat: DecimalFormat = DecimalFormat("≈ 0.000€")

    /**
     * The three adapters are fragment fields and outlive the view, so their items survive a view
     * rebuild; questAdapter and transferAdapter take turns on cashQuestList.
     */
    val questAdapter = CollectionsAdapter()
    val challengeAdapter = CollectionsAdapter()
    val transferAdapter = CollectionsAdapter()

    /**
     * Opens AccountActivity from the profile picture; an OK result reloads the quests.
     */
    private val accountLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    viewModel.loadQuests()
                }
            }

    /**
     * Used for the raffle and the sponsored rules screen, so those two reload the quests on
     * RESULT_OK while QuestDetailsActivity, started with plain startActivity, does not.
     */
    val detailsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    viewModel.loadQuests()
                }
            }

    /** The bank transfer request (TransferRequestActivity); an OK reloads the quests. */
    val transferActivityCall =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    viewModel.loadQuests()
                }
            }

    /**
     * Used for RewardSponsorshipActivity despite its name; RESULT_OK reloads the quests.
     */
    val recipeLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    viewModel.loadQuests()
                }
            }

    /**
     * Starts a fresh Flutter engine on the given route and shows it in a FlutterActivity. The
     * call's map must hold "route" plus entries shaped {value, position}; these become the Dart
     * entrypoint arguments after the server token and "prod". For the slot call in onSlotItemClick
     * this gives [token, "prod", "0", id, name, "true"]. A value that is neither String nor Int
     * turns into the text "null". When result is non-null, the Flutter caller is answered once the
     * activity is started.
     */
    @Keep
    private fun openFlutterRoute(call: MethodCall, context: Context, result: MethodChannel.Result?) {
        val route = call.argument<String>("route") ?: ""
        @Suppress("UNCHECKED_CAST")
        val arguments = call.arguments as? Map<String, Any> ?: emptyMap()
        Timber.d(arguments.toString())

        // Every argument except the route is a {value, position} map, ordered by position
        @Suppress("UNCHECKED_CAST")
        val args =
                (arguments.filter { it.key != "route" }.values as Collection<Map<String, Any>>)
                        .sortedBy { it["position"] as Int }
                        .map {
                            (it["value"] as? String) ?: (it["value"] as? Int).toString()
                        }
                        .toMutableList()

        Timber.d(args.toString())

        // Token + env
        args.add(0, viewModel.user.serverToken.toString())
        // The token and "prod" are always the first two Dart arguments, ahead of the
        // position-ordered values.
        args.add(1, "prod")

        // Each call builds a new engine rather than reusing MyApp.flutterEngine, so the page
        // starts on its own route with its own arguments.
        val flutterEngine = FlutterEngine(context)
        // Flutter reads the initial route only when Dart starts, so this must come before
        // executeDartEntrypoint; "myBPPage" becomes "/myBPPage".
        flutterEngine.navigationChannel.setInitialRoute("/$route")
        flutterEngine.dartExecutor.executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault(),
                args
        )
        // Only one full-screen engine is kept: the previous one is destroyed before the new one
        // takes the "full_engine" key that the activity below looks up.
        FlutterEngineCache.getInstance().get("full_engine")?.destroy()
        FlutterEngineCache.getInstance().put("full_engine", flutterEngine)

        // Flutter pages on this engine can call openRoute again, which goes back into
        // openFlutterRoute and replaces this very engine.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, channelName).setMethodCallHandler { methodCall, methodResult ->
            handleMethodCall(requireContext(), methodCall, methodResult)
        }

        // With destroyEngineWithActivity(false), closing the activity leaves the engine alive in
        // the cache until the next openFlutterRoute destroys it.
        val intent: Intent =
                FlutterActivity.withCachedEngine("full_engine")
                        .destroyEngineWithActivity(false)
                        .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
                        .build(context)

        startActivity(intent)
        result?.success("test")
    }

    /**
     * Acts only when args.recipes holds something. A first entry of "challenges" selects the QUEST
     * tab once questLayout has been laid out, then the base handling runs.
     */
    override fun openPendingRoute() {
        val route = args.recipes
        if (!route.isNullOrEmpty()) {
            if (route.first() == "challenges") {
                val binding = this.binding!!
                binding.questLayout.post { selectTab(QuestTab.QUEST) }
            }
            super.openPendingRoute()
        }
    }

    fun screen() = QuestScreen

    /**
     * Opens the battle pass page in Flutter with no extra arguments, so Dart gets only the token
     * and "prod". The openBattlePass flag is cleared so that onViewCreated does not open it again.
     */
    fun openBattlePassPage() {
        val call = MethodCall("openRoute", mapOf("route" to "myBPPage"))
        val context = requireContext()
        openFlutterRoute(call, context, null)

        viewModel.user.openBattlePass = false
    }

    /**
     * Routes Flutter channel calls. "openRoute" opens a full-screen page, "refreshToken" answers
     * with a new token, "analytics" logs an event and answers null; any other method is reported
     * as not implemented.
     */
    fun handleMethodCall(context: Context, call: MethodCall, result: MethodChannel.Result) {
        Timber.d((call.arguments as? Map<*, *>).toString())

        when (call.method) {
            "openRoute" -> openFlutterRoute(call, context, result)
            "refreshToken" -> {
                // The token is fetched on the IO dispatcher, but the reply is sent on Main because
                // Flutter channel results must be delivered on the platform thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    val token = viewModel.getRepository().refreshToken()
                    withContext(Dispatchers.Main) { result.success(token) }
                }
            }
            "analytics" -> {
                // The arguments must be a map with a String "event" and a map "data"; otherwise
                // the cast throws.
                @Suppress("UNCHECKED_CAST")
                val analyticsCall = call.arguments as Map<String, Any>
                @Suppress("UNCHECKED_CAST")
                analytics.logEvent(
                        analyticsCall["event"] as String,
                        analyticsCall["data"] as Map<String, Any>
                )
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Only SlotItem reacts. A VOUCHERS slot opens the Flutter BPDetailPage, and every other slot
     * type shows the report dialog.
     */
    fun onSlotItemClick(item: ListItem) {
        if (item is SlotItem) {
            val slot = item.slot
            if (slot.type == "VOUCHERS") {
                // Positions 0 to 3 fix the Dart argument order after token and "prod": slider 0,
                // slot id, slot name, then "true".
                val call = MethodCall(
                        "openRoute",
                        mapOf(
                                "route" to "BPDetailPage",
                                "slider" to mapOf("value" to 0, "position" to 0),
                                "id" to mapOf("value" to slot.id, "position" to 1),
                                "name" to mapOf("value" to slot.name, "position" to 2),
                                "slot" to mapOf("value" to "true", "position" to 3)
                        )
                )
                openFlutterRoute(call, requireContext(), null)
            } else {
                // showReportDialog is called from a coroutine started in lifecycleScope, which
                // ends with the fragment.
                lifecycleScope.launch {
                    showReportDialog(item)
                }
            }
        }
    }

    /**
     * An OrderItem opens its order unless the order was canceled; a BattlePassItem opens the
     * battle pass page only when isClickable.
     */
    fun onBattlePassItemClick(item: ListItem) {
        if (item is OrderItem) {
            if (item.order.status != OrderStatus.CANCELED) {
                lifecycleScope.launch {
                    viewModel.openOrder(item.order)
                }
            }
        } else if (item is BattlePassItem && item.isClickable) {
            val call = MethodCall("openRoute", mapOf("route" to "myBPPage"))
            openFlutterRoute(call, requireContext(), null)
        }
    }

    /**
     * Creates the process-wide engine if none exists, wires its channel and registers the result
     * launchers; registration must happen here, before the fragment starts. sliderColumns counts
     * the slider items that fit across the screen: for a width of 1080 where 40dp and 72dp convert
     * to 120 and 216, (1080 - 120) / 216 is 4 by integer division, plus 1 gives 5.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel<QuestViewModel>()

        val ctx = requireContext()

        // Global engine cache
        if (MyApp.flutterEngine == null) {
            // Built once per process: later fragments find MyApp.flutterEngine set and skip this
            // block, so the token it was started with stays the one captured here.
            MyApp.flutterEngine = FlutterEngine(ctx)
            // Token + env
            MyApp.flutterEngine?.dartExecutor?.executeDartEntrypoint(
                    DartExecutor.DartEntrypoint.createDefault(),
                    listOf(viewModel.user.serverToken, "prod")
            )
            FlutterEngineCache.getInstance().put("embedded_engine", MyApp.flutterEngine)
            // The plugins that Flutter's generated registrant attaches to an engine: share and url_launcher.
            val messenger = ma.f { channel, handler -> MyApp.flutterEngine!!.dartExecutor.setMessageHandler(channel, handler) }
            listOf(UrlSharePlugin(0), UrlSharePlugin(1)).forEach {
                it.e(C.i(ctx.applicationContext, messenger))
                it.f(D3.p_2(requireActivity()))
            }
        }

        // The engine exists from here on; the lifecycle callbacks and onViewCreated dereference it
        // without a null check.
        val engine = MyApp.flutterEngine!!
        MethodChannel(engine.dartExecutor.binaryMessenger, channelName).apply {
            methodChannel = this
            setMethodCallHandler { call, result -> handleMethodCall(ctx, call, result) }
        }

        // Number of slider items that fit on screen: width minus 40dp, 72dp per item
        viewModel.sliderColumns =
                (screenMetrics.value.size.x - 40.dpToPx().toInt()) / 72.dpToPx().toInt() + 1

        // The observer is added before its launcher is assigned below, which is still within
        // onCreate.
        lifecycle.addObserver(activityResultObserver)
        activityResultObserver.cameraActivityCall = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.loadQuests()
            }
        }

        cameraActivityCall = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.loadQuests()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before the base class inflates the view; the transition comes from a resource id.
        sharedElementReturnTransition = TransitionInflater.from(requireContext()).inflateTransition(2132213763)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Each lifecycle callback forwards its state to the shared engine, so Dart sees resumed,
        // paused, inactive (on stop) and detached (on destroy) as this fragment does.
        MyApp.flutterEngine!!.lifecycleChannel.appIsDetached()
    }

    override fun onPause() {
        super.onPause()

        MyApp.flutterEngine!!.lifecycleChannel.appIsPaused()
    }

    override fun onResume() {
        super.onResume()

        MyApp.flutterEngine!!.lifecycleChannel.appIsResumed()
        // Runs once after returning from an external link: refresh, redraw the whole list, and
        // clear the field so the next resume does nothing.
        pendingChallenge?.let {
            it.refresh()
            questAdapter.notifyDataSetChanged()
            pendingChallenge = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State is saved only while a view exists, since binding is read with !!.
        if (isViewActive) {
            val binding = this.binding!!
            // The layout manager's state under "quest_list" is restored in onViewCreated when the
            // LinearLayoutManager is built.
            binding.cashQuestList.layoutManager?.onSaveInstanceState()?.let {
                outState.putParcelable("quest_list", it)
            }
            // if there are banner items, save their nested list scroll state
            questAdapter.itemAdapter.itemList.items.filterIsInstance<MultiBannerItem>().forEachIndexed { index, multiBannerItem ->
                outState.putParcelable("quest_list_list", multiBannerItem.scrollState)
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The view is detached from the shared engine here and attached again in onViewCreated, so
        // the engine is never bound to a destroyed view.
        binding?.flutterView?.detachFromFlutterEngine()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()

        MyApp.flutterEngine!!.lifecycleChannel.appIsInactive()
    }

    /**
     * Binds the engine to flutterView, handles the one-shot openChallenge and openBattlePass
     * flags, loads data when none is held, and hooks the view model's streams to the adapters. The
     * list setup that follows the early return runs only while questAdapter.loadedCount is 0.
     */
    @Keep
    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!!
        // Runs before the flags below, so a "challenges" route and openChallenge can both ask for
        // the QUEST tab.
        openPendingRoute()

        analytics.logScreen("rewards_screen")

        // For country "BE" the Ebons tab button is hidden.
        if (viewModel.user.country == "BE") {
            binding.questRewardEbons.gone()
        }

        binding.flutterView.attachToFlutterEngine(MyApp.flutterEngine!!)

        // Both actions are posted to flutterView so that they run after layout, and each flag is
        // cleared so it acts only once.
        if (viewModel.user.openChallenge) {
            binding.flutterView.post {
                selectTab(QuestTab.QUEST)
                viewModel.user.openChallenge = false
            }
        } else if (viewModel.user.openBattlePass) {
            Timber.d("Opening battle pass page")
            binding.flutterView.post { openBattlePassPage() }
        }

        // Loading happens only when questsLiveData is null or empty, so a view rebuilt with the
        // same view model keeps its data.
        if (viewModel.questsLiveData.value.isNullOrEmpty()) {
            viewModel.loadQuests()
            viewModel.loadBattlePass()
            viewModel.refreshSlot()
        }
        // The view model's results, shown as QuestUiObserver's kinds say: the server's message, a slot spent,
        // a slot's lock refused, the transfer tab's slots and claim, the notification badge, the user's score.
        viewModel.messageLiveData.observe(viewLifecycleOwner) { QuestUiObserver(this, 0)(it) }
        viewModel.sponsoredStateLiveData.observe(viewLifecycleOwner) { QuestUiObserver(this, 1)(it) }
        viewModel.lockLiveData.observe(viewLifecycleOwner) { QuestUiObserver(this, 2)(it) }
        viewModel.cancelLiveData.observe(viewLifecycleOwner) { QuestUiObserver(this, 1)(it) }
        viewModel.unlockLiveData.observe(viewLifecycleOwner) { QuestUiObserver(this, 6)(it) }
        viewModel.notificationCount.observe(viewLifecycleOwner) { QuestUiObserver(this, 7)(it) }
        viewModel.userLiveData.observe(viewLifecycleOwner) { QuestUiObserver(this, 5)(it) }

        // Observe changes in viewmodel data and push to the adapters
        viewModel.errorMessage.observeEvent(viewLifecycleOwner) { showError(it) }
        // Observers use viewLifecycleOwner, so each view rebuild registers them afresh and the old
        // ones stop with the old view.
        viewModel.challenges.observe(viewLifecycleOwner) { items ->
            challengeAdapter.setItems(items)
        }
        viewModel.battlePass.observe(viewLifecycleOwner) { items -> transferAdapter.setItems(items) }
        viewModel.slots.observe(viewLifecycleOwner) { items -> questAdapter.setHeaderItems(items) }
        viewModel.questsLiveData.observe(viewLifecycleOwner) { items ->
            BuildQuestListCoroutine(items, this, savedInstanceState)()
            // The one saved banner scroll state is given to every MultiBannerItem after the list
            // is rebuilt.
            savedInstanceState?.getParcelable<Parcelable>("quest_list_list")?.let { state ->
                questAdapter.itemAdapter.itemList.items.filterIsInstance<MultiBannerItem>().forEach {
                    it.scrollState = state
                }
            }
        }
        // The view model can ask for a quest to be opened; the event goes through the same
        // onQuestClick as a tap.
        viewModel.openQuest.observeEvent(viewLifecycleOwner) { item -> onQuestClick(item) }
        viewModel.notificationCount.observe(viewLifecycleOwner) { value ->
            binding.questRewardNotification.isSelected = value > 0
        }
        // A change in prices redraws every quest row.
        viewModel.prices.observe(viewLifecycleOwner) { questAdapter.notifyDataSetChanged() }
        // A tab chosen by the view model switches the screen exactly as a tap on a tab button
        // does.
        viewModel.selectedTab.observe(viewLifecycleOwner) { tab -> selectTab(tab) }

        // Do not set the list up again if the adapter is already filled
        if (questAdapter.loadedCount > 0) {
            return
        }

        // The header's height is known only at first draw; padding the list by it lets the rows
        // start below the header.
        binding.questHeader.doOnPreDraw { header ->
            val binding = this@QuestFragment.binding!!
            binding.cashQuestList.updatePadding(top = header.height)
        }

        // Shifts questReward down by the status bar inset.
        Insetter.builder()
                .margin(windowInsetTypesOf(statusBars = true), Side.TOP)
                .applyToView(binding.questReward)

        // QuestScrollListener receives the fragment itself.
        binding.cashQuestList.addOnScrollListener(QuestScrollListener(this))

        binding.questHeader.clipToOutline = true

        // First layout (Challenge)
        binding.questRewardQuest.isSelected = true
        binding.questRewardTransfert.isSelected = false

        // Search and history are coroutine objects given the fragment and a null argument, then
        // run with execute.
        onClick(binding.questRewardSearch) { OpenSearchCoroutine(this, null).execute() }
        onClick(binding.questRewardProfilePic) {
            accountLauncher.launch(Intent(requireContext(), AccountActivity::class.java))
        }
        onClick(binding.questRewardNotification) { OpenHistoryCoroutine(this, null).execute() }
        onClick(binding.questRewardQuest) { selectTab(QuestTab.QUEST) }
        onClick(binding.questRewardEbons) { selectTab(QuestTab.EBONS) }
        onClick(binding.questRewardTransfert) { selectTab(QuestTab.TRANSFERT) }

        // TransferClickHook receives the fragment; onItemClick below returns true for every item.
        transferAdapter.addHook(TransferClickHook(this))
        // ClaimItem shows the report dialog; any other item goes to onSlotItemClick, which ignores
        // anything but SlotItem.
        transferAdapter.onItemClick = { _, _, item, _ -> if (item is ClaimItem) ShowReportDialogCoroutine(item, this)() else onSlotItemClick(item); true }

        // Marks the adapter as loading until BuildQuestListCoroutine fills it from questsLiveData.
        questAdapter.startLoading()

        binding.cashQuestList.clipToOutline = true

        // The state saved under "quest_list" is applied to the new layout manager before it is
        // attached.
        val layoutManager =
                LinearLayoutManager(requireContext()).apply {
                    savedInstanceState?.getParcelable<Parcelable>("quest_list")?.let {
                        this.onRestoreInstanceState(it)
                    }
                }

        // Turning off change animations makes updated rows redraw in place rather than cross-fade;
        // the cast relies on the animator being a SimpleItemAnimator.
        binding.cashQuestList.layoutManager = layoutManager
        (
                (
                        binding.cashQuestList
                                .itemAnimator
                        ) as
                        SimpleItemAnimator
                )
                .supportsChangeAnimations = false
        // Tells RecyclerView that adapter changes do not resize the list itself.
        binding.cashQuestList.setHasFixedSize(true)
        // The QUEST tab's adapter is the first one shown; selectTab swaps it later.
        binding.cashQuestList.adapter = questAdapter

        questAdapter.addHook(QuestClickHook(this))
        challengeAdapter.addHook(ChallengeClickHook(this))
        // Handler kind 2 is used for a QuestHeaderItem in either adapter; other items get 1 in
        // questAdapter and 0 in challengeAdapter.
        questAdapter.onItemClick = { v, a, item, p -> QuestItemClickHandler(this, if (item is QuestHeaderItem) 2 else 1)(v, a, item, p) }
        challengeAdapter.onItemClick = { v, a, item, p -> QuestItemClickHandler(this, if (item is QuestHeaderItem) 2 else 0)(v, a, item, p) }
    }

    /**
     * Logs the tap, then picks by quest type where the quest opens: an in-app event, an activity
     * (some through a launcher that reloads on OK), an external link, or a view model call.
     * DESCRIPTION types and any type not listed go to QuestDetailsEvent.
     */
    fun onQuestClick(s: QuestHeaderItem) {
        // Placeholder rows are ignored while the list is loading.
        if (s.isPlaceholder) {
            Timber.d("Quest item clicked while loading")
            return
        }

        // A null id or title is logged as an empty string.
        analytics.logEvent(
                "didTapOnChallenge_event",
                mapOf(
                        "quest" to (s.quest.id ?: ""),
                        "questName" to (s.quest.title ?: ""),
                        "isOver" to s.quest.isFinished()
                )
        )

        when (s.quest.type) {
            QuestType.DESCRIPTION,
            QuestType.DESCRIPTION_SLIDER,
            QuestType.DESCRIPTION_FIXED -> {
                // No activity is started here; opening the details is left to whoever listens on
                // the subject.
                eventSubject.value.subject.onNext(QuestDetailsEvent(s.quest))
            }
            // Opens RewardSponsorshipActivity with a custom animation through recipeLauncher, so
            // RESULT_OK reloads quests.
            QuestType.SPONSORSHIP -> {
                val compat = ActivityOptionsCompat.makeCustomAnimation(
                        requireContext(),
                        2130772035,
                        2130772035
                )
                val intent = Intent(requireContext(), RewardSponsorshipActivity::class.java)
                intent.putExtra("extraQuest", s.quest)
                recipeLauncher.launch(intent, compat)
            }
            // Not sponsored, so the plain details screen opens without a result.
            QuestType.LOYALTY, QuestType.COCO_LEGACY -> openQuestDetails(s.quest, false)
            // Nothing happens when the quest has no slug.
            QuestType.COCO_VIDEO -> {
                val slug = s.quest.slug
                if (slug != null) {
                    val launcher = activityResultObserver.cameraActivityCall
                    val intent = Intent(requireContext(), RecipeDetailsV2Activity::class.java)
                    intent.putExtra("extraQuest", s.quest)
                    intent.putExtra("extraRecipeSlug", slug)
                    launcher.launch(intent)
                }
            }
            QuestType.SHARE_RECIPE,
            QuestType.CREATE_RECIPE,
            QuestType.SUCCESS_RECIPE,
            QuestType.RECIPES_CELEB -> {
                // The quest is recorded before its screen opens.
                selectedChallenge = s
                openSponsoredQuest(s.quest)
            }
            // Uses the same animation resource for enter and exit; detailsLauncher reloads quests
            // on OK.
            QuestType.RAFFLE -> {
                val compat = ActivityOptionsCompat.makeCustomAnimation(
                        requireContext(),
                        2130772036,
                        2130772036
                )
                val intent = Intent(requireContext(), RaffleActivity::class.java)
                intent.putExtra("extraQuest", s.quest)
                detailsLauncher.launch(intent, compat)
            }
            QuestType.EXTERNAL_RULES -> {
                // Remembered so onResume can refresh the row after the user comes back from the
                // external app.
                pendingChallenge = s
                ExternalQuestTracker.openedQuestId.set(s.quest.id)
                // "rate" opens the store page for this package, falling back to the web page when
                // no app can handle market links.
                if (s.quest.url == "rate") {
                    try {
                        startActivity(
                                Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=${context?.packageName}")
                                )
                        )
                    } catch (e: ActivityNotFoundException) {
                        startActivity(
                                Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=${context?.packageName}")
                                )
                        )
                    }
                } else {
                    // The url may hold two links separated by a comma, the second one is the fallback
                    try {
                        // For "a,b" the first try opens "a"; if that throws, "b" is tried; with no
                        // comma, get(1) throws and the inner catch ends the attempt.
                        startActivity(
                                Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(s.quest.url?.split(",")?.first())
                                )
                        )
                    } catch (e: Exception) {
                        try {
                            startActivity(
                                    Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(s.quest.url?.split(",")?.get(1))
                                    )
                            )
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                }
            }
            // Opens AccountActivity with plain startActivity, so no reload follows.
            QuestType.REDEEM_COUPONS -> {
                val compat = ActivityOptionsCompat.makeCustomAnimation(
                        requireContext(),
                        2130772035,
                        2130772035
                )
                val intent = Intent(
                        requireContext(),
                        AccountActivity::class.java
                )
                startActivity(intent, compat.toBundle())
            }
            // Runs the opt-in in a coroutine tied to the fragment.
            QuestType.OPTIN -> {
                lifecycleScope.launch {
                    viewModel.optIn(s.quest)
                }
            }

            else -> {
                eventSubject.value.subject.onNext(QuestDetailsEvent(s.quest))
            }
        }
    }

    /**
     * sponsored selects QuestSponsoredActivity through detailsLauncher, which reloads on OK.
     * Otherwise QuestDetailsActivity is started with no result. Both get the quest as "extraQuest"
     * and the same custom animation.
     */
    fun openQuestDetails(
            quest: Quest,
            sponsored: Boolean
    ) {
        val length = ActivityOptionsCompat.makeCustomAnimation(requireContext(), 2130772035, 2130772035)
        if (sponsored) {
            val intent = Intent(requireContext(), QuestSponsoredActivity::class.java).apply {
                putExtra("extraQuest", quest)
            }

            detailsLauncher.launch(intent, length)
        } else {
            val intent = Intent(requireContext(), QuestDetailsActivity::class.java).apply {
                putExtra("extraQuest", quest)
            }

            startActivity(intent, length.toBundle())
        }
    }

    /**
     * Opens the sponsored rules screen until the rules are accepted or the quest is over, then the
     * plain details. The preference key is the quest id followed by "_rules", so id 42 reads
     * "42_rules"; a missing key counts as not accepted.
     */
    fun openSponsoredQuest(quest: Quest) {
        val prefs = sharedPreferences.value
        // Show the sponsored rules screen until the rules were accepted or the quest is over
        if (prefs.getBoolean("${quest.id}_rules", false).not() &&
                        quest.isFinished().not()
        ) {
            openQuestDetails(quest, sponsored = true)
        } else {
            openQuestDetails(quest, sponsored = false)
        }
    }

    /**
     * Switches the screen: QUEST and TRANSFERT share cashQuestList with different adapters, while
     * EBONS hides the list and shows flutterView. Needs a live binding.
     */
    fun selectTab(tab: QuestTab) {
        val binding = this.binding!!
        // Starts a delayed transition so the visibility changes that follow are animated.
        TransitionManager.beginDelayedTransition(binding.questLayout, null)
        currentTab = tab
        when (tab) {
            QuestTab.QUEST -> {
                binding.questLayout.transitionToState(2131363779)
                binding.cashQuestList.visible()
                binding.flutterView.gone()
                // Setting the adapter again makes the list redraw from questAdapter after the
                // transfer tab used it.
                binding.cashQuestList.adapter = questAdapter
            }
            QuestTab.EBONS -> {
                binding.questLayout.transitionToState(2131363713)
                binding.cashQuestList.gone()
                binding.flutterView.visible()
            }
            QuestTab.TRANSFERT -> {
                binding.questLayout.transitionToState(2131363847)
                binding.cashQuestList.visible()
                binding.flutterView.gone()
                binding.cashQuestList.adapter = transferAdapter
            }
        }

        // Exactly one tab button ends up selected.
        binding.questRewardQuest.isSelected = tab == QuestTab.QUEST
        binding.questRewardEbons.isSelected = tab == QuestTab.EBONS
        binding.questRewardTransfert.isSelected = tab == QuestTab.TRANSFERT

        // The tab is logged in lower case, so TRANSFERT is sent as "transfert".
        analytics.logEvent("rewardsSwitch_event", mapOf("tab" to tab.name.lowercase()))
    }
}

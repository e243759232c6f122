/*
 * Shows the details of one quest in a bottom sheet that slides up over a fading overlay, then
 * fills it with the quest's title, colours, progress and list items. The quest arrives as the
 * parcelable "extraQuest" in the launching intent. onCreate stores it on InspirationViewModel and
 * starts a switch job on it. It also observes the view model's two LiveData streams, which feed
 * questAdapter through QuestDetailsHandler. Clicks on list items go through onItemClick to
 * FeedPresenter. On destroy, the furthest list position reached is logged as an analytics event.
 */
package com.valnetec.cooking.ui.home.quest.details

import app.ui.listeners2.AppUtils
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.models.user.QuestType
import com.facebook.appevents.i
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import app.util2.dpToPx
import app.util2.setGone as gone
import app.util2.setInvisible as invisible
import app.util2.setVisible as visible
import com.valnetec.cooking.databinding.QuestDetailsBinding
import java.util.LinkedList
import kotlinx.coroutines.launch
import layout.HeaderBarrierPreDraw
import listeners.QuestDetailsListener
import app.account.LambdaObserver
import app.auth.RoundedOutlineProvider
import app.feed2.AffiliationClickAction
import app.feed2.CommentActionHandler
import app.feed2.CookedTapAction as CookedClickAction
import app.feed2.execute
import app.feed2.handleBackPressed
import app.feed2.InspirationSwitchJob
import com.mikepenz.fastadapter.listeners.EventHook
import confetti.ConfettiConfig
import effects.ConfettiLauncher
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import records.BaseRecord
import items.AdapterItem
import app.feed2.CookedTapAction
import app.feed2.FeedPresenter
import app.feed2.FinishQuestAction
import app.feed2.InspirationViewModel
import app.feed2.InspirationViewModel2
import app.feed2.ItemClickListener
import app.feed2.OpenAffiliateRecipeAction
import app.feed2.QuestDetailsHandler
import app.feed2.QuestScrollListener
import app.feed2.ReviewActionHandler
import app.feed2.SpacerItem
import app.feed2.TicketChoiceItem
import app.adapter.FamilyListAdapter as f
import viewmodel.ViewModelResolver
import app.billing.ViewModelFactoryProvider

class QuestDetailsActivity :
    BaseActivity<QuestDetailsBinding, InspirationViewModel>(),
    ItemClickListener
 {

    // Holds the interface returned by ConfettiLauncher.launch in onCreate; it stays null until
    // onCreate reaches that call.
    var confettiView: com.r0adkll.slidr.model.SlidrInterface? = null
    // Largest last-visible list position known so far; onDestroy raises it if needed and logs it
    // as "viewsCount".
    var maxVisiblePosition = 0
    // Starts at INITIAL_INDEX, which is 0.
    var lastSeenIndex = INITIAL_INDEX

    companion object {
        const val INITIAL_INDEX = 0
    }

    // Both colours stay 0 unless the quest's colour list has the keys "detail_switch" or
    // "detail_recipe_bg"; detailSwitchColor is passed to the TicketChoiceItem built in onCreate.
    var detailSwitchColor: Int = 0
    var detailRecipeBgColor: Int = 0

    private val actionHandler = FeedPresenter()

     override val bindingInflater: (LayoutInflater) -> QuestDetailsBinding = QuestDetailsBinding::inflate

    val questAdapter = f()

    // Forwards to FeedPresenter unchanged, but the !! makes a null view throw a
    // NullPointerException before the presenter is reached.
    override fun onItemClick(
        view: RecyclerView?,
        adapter: f,
        viewModel: InspirationViewModel2,
        context: app.recipe.ui.BaseActivity,
        quest: Quest?,
        force: Boolean,
        launcher: ActivityResultLauncher<android.content.Intent>?,
        titre: String?,
    ) = actionHandler.onItemClick(view!!, adapter, viewModel, context, quest, force, launcher, titre)

    // Every touch event is first handed to the analytics touch hook, then dispatched normally; the
    // return value is whatever the default dispatch reports.
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    // Starts the sheet pushed down by its own measured height and animates it to 0 over 300 ms,
    // while the overlay fades to 0.6 alpha over the same time, giving a slide-up-over-dim
    // entrance.
    override fun onBindingReady() {
        binding.questDetailsSheet.apply {
            translationY = measuredHeight.toFloat()
            AppUtils.applyDecelerateDuration(animate().translationY(0f), 300)
                .withStartAction(com.vungle.ads.internal.a_2(this@QuestDetailsActivity, 9))
                .start()
        }
        AppUtils.fadeView(binding.questDetailsOverlay, 0.6f, 300)
    }

    // super is not called; back handling is delegated to handleBackPressed in a coroutine on
    // lifecycleScope, which is cancelled if the activity is destroyed first.
    override fun onBackPressed() {
        lifecycleScope.launch { handleBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.trackScreen("challengeDetail_screen")
        // Must run before any use of viewModel below, including the extras block and the LiveData
        // observers.
        viewModel = ViewModelResolver.resolve(InspirationViewModel::class, viewModelStore, defaultViewModelCreationExtras, ViewModelFactoryProvider.scopeOf(this))
        BaseActivity.setLightStatusBars(this)

        // Rounds the sheet's outline with a 32 dp radius; clipToOutline makes its children clip to
        // that shape too.
        val radius = 32f.dpToPx()
        binding.questDetailsSheet.clipToOutline = true
        binding.questDetailsSheet.outlineProvider = RoundedOutlineProvider(radius, 7)

        val config = ConfettiConfig()
        config.primaryColor = -1
        config.secondaryColor = -1
        config.sensitivity = 1.0f
        config.velocityThreshold = 5.0f
        config.distanceThreshold = 0.25f
        // The scrim fades from black at 0.6 alpha to fully transparent, matching the overlay alpha
        // used in onBindingReady.
        config.scrimColor = Color.BLACK
        config.scrimStartAlpha = 0.6f
        config.scrimEndAlpha = 0.0f
        config.edge = 3
        config.listener = QuestDetailsListener(this, 15)
        confettiView = ConfettiLauncher.launch(this, config)

        // Sets the overlay's starting value for the fade to 0.6 in onBindingReady.
        binding.questDetailsOverlay.apply { alpha = 0f }
        binding.questDetailsList.addOnScrollListener(QuestScrollListener(this))
        binding.questDetailsContentParent.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The top margin is the banner height plus the top inset; if activeInstance or its
                // resources are null, only the inset is used.
                topMargin = (activeInstance?.resources?.getDimension(R.dimen.cooked_banner_height)?.toInt() ?: 0) +
                    insets.top
            }
        }

        binding.questDetailsBack.setSafeClickListener { FinishQuestAction(this@QuestDetailsActivity, null).execute() }

        // Only listFactoryA receives a record; the factory is attached to both the list and the
        // cooked button.
        val listFactoryA = EcoIngredientList()
        val listFactoryB = EcoIngredientList()
        val list = mutableListOf<View>()
        listFactoryA.add(BaseRecord.create(253, true, false), 8)
        val factory = EcoIngredientAdapterFactory(
            listFactoryA,
            listFactoryB,
            0,
            list
        )
        factory.attach(binding.questDetailsList)
        factory.attach(binding.questDetailsCooked)

        val barrier = binding.questDetailsHeaderBarrier
        // The pre-draw listener fires once, before the next draw of the barrier, and then removes
        // itself.
        OneShotPreDrawListener.add(barrier, HeaderBarrierPreDraw(barrier, this, false, 13))

        // Everything in this block runs only when the intent carries extras; otherwise
        // viewModel.quest is left as it was, and the null-safe calls below skip their work.
        intent.extras?.let { extras ->
            onItemClick(
                binding.questDetailsList,
                questAdapter,
                viewModel,
                this@QuestDetailsActivity,
                extras.getParcelable("extraQuest"),
                false, null, null
            )
            viewModel.quest = extras.getParcelable("extraQuest")
            viewModel.viewModelScope.launch { InspirationSwitchJob(viewModel, false).run() }
            // A finished quest hides the cooked button even when its type is neither sponsored nor
            // affiliation.
            viewModel.quest?.let { if (it.isFinished()) binding.questDetailsCooked.gone() }

            // Both listed types show the two sponsor emoji views and load images built from the
            // quest's background prefix. The affiliation branch below then hides those emojis
            // again. So a SPONSORED_VIDEO_WITH_RULES quest keeps its emojis, while an
            // AFFILIATION_VIDEO quest shows the banner layout instead.
            listOf(QuestType.SPONSORED_VIDEO_WITH_RULES, QuestType.AFFILIATION_VIDEO).apply {
                if (contains(viewModel.quest?.type)) {
                    binding.questDetailsEmojiSponsor.visible()
                    binding.questDetailsEmojiSponsor2.visible()
                    binding.questDetailsEmoji.invisible()
                    binding.questDetailsTitle.invisible()
                    binding.questDetailsTitle.invisible()
                    i.H(binding.questDetailsIv, "${MyApp.imageBaseUrl}${viewModel.quest?.background}logo.png", null, null, null, false, null, 126)
                    i.H(binding.questDetailsEmojiSponsor, "${MyApp.imageBaseUrl}${viewModel.quest?.background}gauche.png", null, null, null, false, null, 126)
                    i.H(binding.questDetailsEmojiSponsor2, "${MyApp.imageBaseUrl}${viewModel.quest?.background}droite.png", null, null, null, false, null, 126)

                    viewModel.quest?.takeIf { it.claimed }?.let { binding.questDetailsCooked.gone() }
                }
            }

            if (viewModel.quest?.type == QuestType.AFFILIATION_VIDEO) {
                i.H(binding.questDetailsAffiliationBg, "${MyApp.imageBaseUrl}${viewModel.quest?.background}banner.png", null, null, null, false, null, 126)
                binding.questDetailsEmojiSponsor.gone()
                binding.questDetailsEmojiSponsor2.gone()
                binding.questDetailsAffiliationRecipe.visible()
                binding.questDetailsAffiliationTitle.visible()
                binding.questDetailsAffiliationExplain.visible()
                binding.questDetailsAffiliationExplain.text = viewModel.quest?.recipe?.affiliation?.questTitle
                binding.questDetailsAffiliationBtn.visible()
                binding.questDetailsPbBg.invisible()
                binding.questDetailsPb.invisible()
                binding.questDetailsPbText.invisible()
                // In the affiliation layout the image is fixed at 72 dp high, and the progress
                // bar, its text and the subtitle are hidden.
                binding.questDetailsIv.apply { layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { height = 72f.dpToPx().toInt() } }
                binding.questDetailsSub.invisible()
                binding.questDetailsAffiliationTitle.text = viewModel.quest?.recipe?.nameWithReturn
                i.H(binding.questDetailsAffiliationBtn, "${MyApp.imageBaseUrl}${viewModel.quest?.recipe?.affiliation?.questButton}", null, null, null, false, null, 126)
                binding.questDetailsAffiliationBtn.setSafeClickListener { AffiliationClickAction(this@QuestDetailsActivity, null).execute() }
                binding.questDetailsAffiliationRecipe.setSafeClickListener { OpenAffiliateRecipeAction(this@QuestDetailsActivity, null).execute() }
            }
        }
        binding.questDetailsEmoji.text = viewModel.quest?.emoji
        // Turns the two-character sequence backslash-n in the title into a real line break.
        binding.questDetailsTitle.text = viewModel.quest?.title?.replace("\\n", "\n")
        // Color.parseColor throws IllegalArgumentException for a malformed colour string, so each
        // colour entry must be parseable.
        viewModel.quest?.colors?.find { it.key == "title" }?.value?.let { binding.questDetailsTitle.setTextColor(ColorStateList.valueOf(Color.parseColor(it))) }
        viewModel.quest?.colors?.find { it.key == "subtitle" }?.value?.let { binding.questDetailsSub.setTextColor(ColorStateList.valueOf(Color.parseColor(it))) }
        viewModel.quest?.colors?.find { it.key == "progress_text" }?.value?.let { binding.questDetailsPbText.setTextColor(ColorStateList.valueOf(Color.parseColor(it))) }
        // The playlist description takes precedence; the plain description is used only when it is
        // null.
        binding.questDetailsSub.text = viewModel.quest?.let { it.descriptionPlaylist ?: it.description }
        viewModel.quest?.colors?.find { it.key == "detail_switch" }?.value?.let { detailSwitchColor = Color.parseColor(it) }
        viewModel.quest?.colors?.find { it.key == "detail_recipe_bg" }?.value?.let { detailRecipeBgColor = Color.parseColor(it) }
        // With cookedSize 3 and streak 5 the text reads "3/5", the bar max is 5 and progress is 3;
        // with no quest the text reads "null/null" and the bar is 0 of 0.
        binding.questDetailsPbText.text = "${viewModel.quest?.cookedSize}/${viewModel.quest?.streak}"
        binding.questDetailsPb.max = viewModel.quest?.streak ?: 0
        binding.questDetailsPb.progress = viewModel.quest?.cookedSize ?: 0

        // The adapter starts with one ticket item followed by eight spacer items numbered 0 to 7,
        // before any LiveData items arrive.
        questAdapter.add(TicketChoiceItem(detailSwitchColor, 0, viewModel.quest?.showInspirations))
        repeat(8) { questAdapter.add(SpacerItem(it)) }

        // Both streams are observed with this activity as lifecycle owner, so updates arrive only
        // while it is started and stop at destroy; the handler's second argument (0 or 1) tells
        // the two sources apart.
        viewModel.itemsLiveData.observe(this, LambdaObserver(20, QuestDetailsHandler(this, 0)))
        viewModel.switchLiveData.observe(this, LambdaObserver(20, QuestDetailsHandler(this, 1)))

        // "detail_bg" wins when present. Because its let then returns a non-null Unit, the elvis
        // fallback to "background" runs only when "detail_bg" is missing.
        viewModel.quest?.colors?.find { it.key == "detail_bg" }?.value?.let { binding.questDetailsSheet.backgroundTintList = ColorStateList.valueOf(Color.parseColor(it)) } ?: viewModel.quest?.colors?.find { it.key == "background" }?.value?.let { binding.questDetailsSheet.backgroundTintList = ColorStateList.valueOf(Color.parseColor(it)) }

        val hooks = listOf(
            CommentActionHandler(this),
            CookedTapAction(this, null),
            ReviewActionHandler(this)
        )
        // The adapter creates its hook list lazily
        questAdapter.addEventHooks(hooks.filterIsInstance<EventHook<AdapterItem>>())

        binding.questDetailsCooked.setSafeClickListener { CookedClickAction(this@QuestDetailsActivity, null).execute() }
    }

    override fun onDestroy() {
        // Reads the last visible position before super.onDestroy. For example, a stored 4 and a
        // last visible 9 give 9, while a stored 12 is kept. A layout manager that is not a
        // LinearLayoutManager makes the cast throw.
        if ((binding.questDetailsList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() > maxVisiblePosition) {
            maxVisiblePosition = (binding.questDetailsList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }

        super.onDestroy()
        // orEmpty logs an empty string for a missing title or id.
        analytics.logEvent("viewsCountForChallenge_log", mapOf("questName" to viewModel.quest?.title.orEmpty(), "quest" to viewModel.quest?.id.orEmpty(), "viewsCount" to maxVisiblePosition))
    }
}

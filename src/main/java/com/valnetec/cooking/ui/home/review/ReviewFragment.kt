/*
 * Shows reviews as a swipeable card stack and passes each swipe, with its direction and the report
 * flag, to a coroutine launched on the view model's scope on the IO dispatcher. The three
 * animateSwipe methods mark a button selected, set a swipe animation on the layout manager and
 * then call the card stack view's b() after 150 ms. The card callbacks keep the buttons' selected
 * state in step with the drag direction. They also animate in a new question header when the quest
 * changes, and either show the empty state after the last card or ask the view model for more
 * rules one card before the end. A swipe counter is stored in Session on pause and read back when
 * the view is created; on the fifth swipe it opens the rules screen if the rules are not yet
 * accepted.
 */
package com.valnetec.cooking.ui.home.review

import app.auth.UiActionRunnable
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.ui.animation2.ViewAnimationUpdateListener
import app.recipe.ui.BaseFragment
import base.FamilyAdapterFactory
import callbacks.AdapterCallback
import app.bridge2.MultiTypeHandler
import com.valnetec.cooking.R
import com.valnetec.cooking.repo.ReviewData
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import com.valnetec.cooking.databinding.ReviewFragmentBinding
import dispatch.LambdaDispatcher
import schedulers.ContactSchedulers
import app.util.DispatchHandler
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.account.LambdaObserver
import org.koin.androidx.viewmodel.ext.android.getViewModel
import records.BaseRecord
import app.callbacks.FragmentReviewBindingInflater
import app.callbacks.ReportDialogClickListener
import app.callbacks.ReviewItem
import app.callbacks.ReviewViewHolder
import app.callbacks.ReviewViewModel
import app.callbacks.SwipeReviewCoroutine
import app.callbacks.ResumeReviewsCoroutine
import rxview.ViewEventObservable
import session.Session
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import subscriptions.AdapterSubscription
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting as SwipeAnimation
import com.yuyakaido.android.cardstackview.CardStackListener as SwipeCallback
import com.yuyakaido.android.cardstackview.Direction as SwipeDirection
import timber.log.Timber
import app.util2.setGone
import app.util2.setInvisible
import app.util2.setVisible

/**
 * Implements the card stack listener, so the onCard methods below react to each card appearing,
 * being dragged, swiped or cancelled.
 */
class ReviewFragment: BaseFragment<ReviewFragmentBinding>(), SwipeCallback {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ReviewFragmentBinding
        get() = FragmentReviewBindingInflater

    /**
     * Set in onCreate, so it is ready before onViewCreated registers the observer and the buttons.
     */
    lateinit var viewModel: ReviewViewModel

    val adapter by lazy(FamilyAdapterFactory(2))

    /**
     * The review whose quest the header currently shows. showReview compares quest ids against it.
     * It is set in onCardSwiped and in showReview's transition branch, but not in the first-bind
     * branch, so it stays null until one of those runs.
     */
    var currentReview: ReviewData? = null

    /**
     * Built lazily on first access and shared by the view setup, the swipe animations and the
     * index reads in the card callbacks.
     */
    val layoutManager by lazy(UiActionRunnable(this, 11) as () -> com.yuyakaido.android.cardstackview.CardStackLayoutManager)
    /**
     * Counts swipes across sessions. It is read back from Session in onViewCreated, written in
     * onPause, and raised by one in each onCardSwiped.
     */
    var swipeCount = 0
    var awaitingMore = false
    /**
     * Read as the superSwipe argument for the next swiped card, then cleared, so it applies to at
     * most one swipe.
     */
    var reportMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()
        // Entries already marked swiped are taken out of the list in place. The cleaned list is
        // pushed back into rulesLiveData only when at least one entry was removed, so observers
        // are not notified for an unchanged list.
        val reviews = viewModel.swipedDirectionNames
        val skipped = reviews.filter { it.swiped }
        if (skipped.isNotEmpty()) {
            reviews.removeAll(skipped)
            Timber.d(reviews.toString())
            viewModel.rulesLiveData.setValue(reviews)
        }
    }

    override fun onPause() {
        super.onPause()
        val swipeCountPref = Session.swipeCount
        // Saves the counter under the preference's own key each time the fragment pauses, so a
        // swipe count reached in this session survives a restart.
        swipeCountPref.store.editor().putInt(swipeCountPref.key, swipeCount).apply()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!
        analytics.logEvent("BDFM_screen")

        // openPendingRoute runs for any non-empty route list, whatever its first entry is.
        val routes = args.recipes
        if (!routes.isNullOrEmpty()) {
            when (routes.first()) {
                "moderation" -> {
                }
            }
            super.openPendingRoute()
        }

        // ====================================================================================
        // STACKVIEW
        // ====================================================================================
        val integrationA = EcoIngredientList()
        val integrationB = EcoIngredientList()
        val recipeBlowers = mutableListOf<Any>()

        // Builds one record, adds it to the second ingredient list with the value 2, then hands
        // both lists to the factory that is attached to the card stack.
        val record = BaseRecord.create(251, false, true)
        integrationB.put(record, 2)


        val helper = EcoIngredientAdapterFactory(integrationA, integrationB, 0, recipeBlowers)
        helper.attach(binding.reviewCardStackView)

        // Restores the counter that onPause saved, before any swipe of this view can raise it.
        swipeCount = Session.swipeCount.get()

        // With no item animator, adapter changes are applied to the stack without RecyclerView's
        // default change animations.
        binding.reviewCardStackView.itemAnimator = null
        binding.reviewCardStackView.layoutManager = layoutManager
        binding.reviewCardStackView.adapter = adapter

        // Observing with viewLifecycleOwner ties updates to the view's lifetime rather than the
        // fragment's, so no update arrives once the view is destroyed.
        viewModel.rulesLiveData.observe(viewLifecycleOwner, LambdaObserver(23, LambdaDispatcher(this, 19)))

        // ====================================================================================
        // BUTTONS
        // ====================================================================================
        val acceptSubscription = AdapterSubscription(DispatchHandler(this, 13), ContactSchedulers.defaultErrorHandler)
        // throttleFirst passes only the first tap in each 500 ms window. For example, two taps 200
        // ms apart give a single handler call.
        ViewEventObservable(binding.reviewAcceptButton, 1)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(acceptSubscription)
        // Each subscription is added to the fragment's disposables so that it is held with the
        // other subscriptions.
        disposables.add(acceptSubscription)

        val refuseSubscription = AdapterSubscription(MultiTypeHandler(this, 18), ContactSchedulers.defaultErrorHandler)
        ViewEventObservable(binding.reviewRefuseButton, 1)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(refuseSubscription)
        disposables.add(refuseSubscription)

        val superSubscription = AdapterSubscription(bridge.DispatchHandler(this, 20), ContactSchedulers.defaultErrorHandler)
        ViewEventObservable(binding.reviewSuperButton, 1)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(superSubscription)
        disposables.add(superSubscription)

        adapter.callback = AdapterCallback(this, 4)

        adapter.addListener(ReportDialogClickListener(this))

        // Opens the rules screen without the "from" extra, unlike the automatic launch in
        // onCardSwiped.
        binding.reviewRules.setSafeClickListener {
            startActivity(Intent(requireContext(), RulesActivity::class.java))
        }
    }

    /**
     * Shows the empty text and image and removes the question, its emoji and all three buttons
     * from layout, leaving nothing to swipe with.
     */
    fun showEmptyState() {
        val binding = this.binding!!
        binding.reviewEmptyTv.setVisible()
        binding.reviewEmptyIv.setVisible()
        binding.reviewQuestion.setGone()
        binding.reviewQuestionEmoji.setGone()
        binding.reviewAcceptButton.setGone()
        binding.reviewSuperButton.setGone()
        binding.reviewRefuseButton.setGone()
    }

    fun resetSelection() {
        // Card callbacks can arrive while the view is not active; returning early here keeps the
        // binding from being dereferenced in that case.
        if (!isViewActive) return
        val binding = this.binding!!
        binding.reviewAcceptButton.isSelected = false
        binding.reviewRefuseButton.isSelected = false
        binding.reviewSuperButton.isSelected = false
    }

    /**
     * Swipes the top card upward, selecting the super button and fully showing the icon badge. The
     * 150 ms pause lets the selection and badge show before b() is called, and binding is read
     * again after the delay instead of reusing the local.
     */
    suspend fun animateSwipeUp() {
        val binding = this.binding!!
        val direction = SwipeDirection.Top
        binding.reviewSuperButton.isSelected = true

        layoutManager.t.f = SwipeAnimation(
            direction = direction,
            duration = 450,
            interpolator = AccelerateInterpolator(0.8f)
        )

        // Only a ReviewViewHolder has the badge images, so a missing holder or one of another type
        // is skipped.
        val badge = binding.reviewCardStackView.findViewHolderForAdapterPosition(layoutManager.u.f)
        if (badge is ReviewViewHolder) {
            badge.iconImage.alpha = 1f
        }

        delay(150)
        this.binding!!.reviewCardStackView.b()
    }

    /**
     * Same as animateSwipeUp but to the right, with the accept button selected and thumbImage
     * fully shown.
     */
    suspend fun animateSwipeRight() {
        val binding = this.binding!!
        val direction = SwipeDirection.Right
        binding.reviewAcceptButton.isSelected = true

        layoutManager.t.f = SwipeAnimation(
            direction = direction,
            duration = 450,
            interpolator = AccelerateInterpolator(0.8f)
        )

        val badge = binding.reviewCardStackView.findViewHolderForAdapterPosition(layoutManager.u.f)
        if (badge is ReviewViewHolder) {
            badge.thumbImage.alpha = 1f
        }

        delay(150)
        this.binding!!.reviewCardStackView.b()
    }

    /**
     * Same as animateSwipeUp but to the left, with the refuse button selected and badgeImage fully
     * shown.
     */
    suspend fun animateSwipeLeft() {
        val binding = this.binding!!
        val direction = SwipeDirection.Left
        binding.reviewRefuseButton.isSelected = true

        layoutManager.t.f = SwipeAnimation(
            direction = direction,
            duration = 450,
            interpolator = AccelerateInterpolator(0.8f)
        )

        val badge = binding.reviewCardStackView.findViewHolderForAdapterPosition(layoutManager.u.f)
        if (badge is ReviewViewHolder) {
            badge.badgeImage.alpha = 1f
        }

        delay(150)
        this.binding!!.reviewCardStackView.b()
    }

    fun showReview(review: ReviewData) {
        // Acts only when there is no current review or when the quest id changes. If both quests
        // are null, both ids are null and count as equal, so such a review is skipped once a
        // current review exists.
        if (review.quest?.id != currentReview?.quest?.id || currentReview == null) {
            val binding = this.binding!!
            binding.reviewNewQuestionEmoji.text = review.quest?.emoji ?: "🏠"

            // With a current review this is a quest change, so the header is animated. With none,
            // bindQuest sets the header directly and currentReview stays null.
            if (currentReview != null) {
                layoutManager.t.e = 4
                currentReview = review

                binding.reviewNewQuestionPb.progress = 0

                review.quest
                    ?.colors
                    ?.firstOrNull { it.key == "title" }
                    ?.value
                    ?.let {
                        // Color.parseColor throws IllegalArgumentException for a value it cannot
                        // parse. The run fallback to white runs only when no "title" entry or
                        // value is found, because the let block returns a non-null Unit.
                        binding.reviewNewQuestionPb.setIndicatorColor(Color.parseColor(it))
                        binding.reviewNewQuestion.setTextColor(ColorStateList.valueOf(Color.parseColor(it)))
                    } ?: kotlin.run {
                    binding.reviewNewQuestionPb.setIndicatorColor(Color.WHITE)
                    binding.reviewNewQuestion.setTextColor(Color.WHITE)
                }

                review.quest
                    ?.colors
                    ?.firstOrNull { it.key == "background" }
                    ?.value
                    ?.let {
                        // Uses the first "background" entry; with none, the root falls back to
                        // white.
                        binding.reviewRoot.setBackgroundColor(Color.parseColor(it))
                    } ?: kotlin.run {
                    binding.reviewRoot.setBackgroundColor(Color.WHITE)
                }

                binding.reviewNewQuestion.setVisible()
                // Starts at zero alpha and 30% scale and grows to full size; the animator starts
                // on its own without start().
                binding.reviewNewQuestion.alpha = 0f
                binding.reviewNewQuestion.scaleX = 0.3f
                binding.reviewNewQuestion.scaleY = 0.3f
                binding.reviewNewQuestion
                    .animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)

                // After 400 ms the old question fades out over 200 ms, takes the new text and
                // emoji, then fades back in. Each step re-reads the binding and stops if the view
                // is gone.
                binding.reviewQuestion.postDelayed({
                    val binding = this@ReviewFragment.binding ?: return@postDelayed
                    binding.reviewQuestion.animate().alpha(0f).setDuration(200).withEndAction {
                        val binding = this@ReviewFragment.binding ?: return@withEndAction
                        binding.reviewQuestion.text = review.quest?.question ?: getString(R.string.app_name)
                        binding.reviewQuestionEmoji.text = review.quest?.emoji ?: "🏠"
                        binding.reviewQuestionEmoji.setInvisible()
                        binding.reviewQuestion.animate().alpha(1f).setDuration(200).start()
                    }.start()
                }, 400)

                binding.reviewQuestionEmoji.setInvisible()

                // The refuse and accept buttons slide 800 px off opposite sides and stop taking
                // clicks, and the super button is hidden, so no swipe can be started during the
                // transition.
                binding.reviewRefuseButton.animate().translationX(-800f).setDuration(300).start()
                binding.reviewRefuseButton.isClickable = false

                binding.reviewAcceptButton.animate().translationX(800f).setDuration(300).start()
                binding.reviewAcceptButton.isClickable = false

                binding.reviewSuperButton.setInvisible()
                binding.reviewSuperButton.isClickable = false

                binding.reviewNewQuestionPb.setVisible()

                // Animates the progress from its reset value of 0 to 1000 over 2500 ms. Each frame
                // is passed to the update listener built with this fragment.
                ObjectAnimator
                    .ofInt(binding.reviewNewQuestionPb, "progress", 1000)
                    .setDuration(2500)
                    .apply {
                        addUpdateListener(ViewAnimationUpdateListener(this@ReviewFragment, 7))
                        start()
                    }
            } else {
                bindQuest(review)
            }
        }
    }

    /**
     * Sets the question and emoji, falling back to the app name and a house emoji. Unlike
     * showReview, it changes the background only when a "background" color exists and otherwise
     * leaves it as it was.
     */
    fun bindQuest(review: ReviewData) {
        val binding = this.binding!!
        binding.reviewQuestion.text = review.quest?.question ?: getString(R.string.app_name)
        binding.reviewQuestionEmoji.text = review.quest?.emoji ?: "🏠"

        review.quest?.colors?.let {
            it.firstOrNull { it.key == "background" }?.value?.let { color ->
                binding.reviewRoot.setBackgroundColor(Color.parseColor(color))
            }
        }
    }

    /**
     * Rows that are not ReviewItem are ignored. The header is updated only while the view is
     * active, since showReview dereferences the binding.
     */
    override fun onCardAppeared(position: Int) {
        (adapter.getItem(position))
            ?.let { it as? ReviewItem }
            ?.let {
                if (isViewActive) {
                    showReview(it.review)
                }
            }
    }

    override fun onCardSwiped(direction: SwipeDirection) {
        resetSelection()

        (adapter.getItem(layoutManager.u.f - 1))
            ?.let { it as? ReviewItem }
            ?.let {
                val review = it.review
                currentReview = review
                // The flag is read now, before it is cleared below
                val superSwipe = reportMode
                // viewModelScope belongs to the view model, so the swipe is still sent if the
                // fragment's view is destroyed meanwhile.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    SwipeReviewCoroutine(direction, viewModel, review, superSwipe)()
                }
                reportMode = false
            }

        // With itemCount 10, an index of 9 shows the progress bar and loads more rules, and an
        // index of 10 shows the empty state.
        if (layoutManager.u.f == adapter.itemCount) {
            showEmptyState()
        }

        if (layoutManager.u.f == adapter.itemCount - 1) {
            val binding = this.binding!!
            binding.reviewPd.setVisible()
            awaitingMore = false
            viewModel.loadRules()
        }

        swipeCount += 1

        // The equality test fires only when the counter reaches exactly 5. Because the counter is
        // saved and restored, later swipes at 6 or more never open the screen again.
        if (swipeCount == 5 && !Session.rulesAccepted.get()) {
            // The same slide-in animation is passed for both the entering and the exiting
            // activity.
            val options = ActivityOptionsCompat.makeCustomAnimation(
                requireContext(),
                R.anim.activity_slide_in,
                R.anim.activity_slide_in
            )
            val intent = Intent(requireContext(), RulesActivity::class.java).apply {
                putExtra(
                    "from",
                    "review"
                )
            }
            startActivityChecked(this, intent, options.toBundle())
        }
    }

    override fun onCardCanceled() {
        resetSelection()
    }

    /**
     * Mirrors the drag direction onto the buttons: exactly one is selected for right, left or top,
     * and any other direction clears all three.
     */
    override fun onCardDragging(direction: SwipeDirection) {
        when (direction) {
            SwipeDirection.Right -> {
                val binding = this.binding!!
                binding.reviewAcceptButton.isSelected = true
                binding.reviewRefuseButton.isSelected = false
                binding.reviewSuperButton.isSelected = false
            }
            SwipeDirection.Left -> {
                val binding = this.binding!!
                binding.reviewAcceptButton.isSelected = false
                binding.reviewRefuseButton.isSelected = true
                binding.reviewSuperButton.isSelected = false
            }
            SwipeDirection.Top -> {
                val binding = this.binding!!
                binding.reviewAcceptButton.isSelected = false
                binding.reviewRefuseButton.isSelected = false
                binding.reviewSuperButton.isSelected = true
            }
            else -> resetSelection()
        }
    }

    /** True once the first review list has been shown; the button handlers act only while the view is active. */
    var loaded = false
    /**
     * Both shouldReload and shouldRefresh just report isViewActive, so they always agree.
     */
    val shouldReload get() = isViewActive
    val shouldRefresh get() = isViewActive

    /** The report flag under the name the report dialog's callbacks use. */
    var pendingReload: Boolean
        get() = reportMode
        set(value) { reportMode = value }

    // The buttons' coroutines under the names they call: super = up, accept = right, refuse = left.
    suspend fun refreshReviews() = animateSwipeUp()
    suspend fun reloadReviews() = animateSwipeRight()
    /**
     * Runs the resume coroutine built with this fragment.
     */
    suspend fun resumeReviews() = ResumeReviewsCoroutine(this)()
    suspend fun loadFirstPage() = animateSwipeLeft()

    /** The card stack's state the review list updates read: the top card index and the adapter's rows. */
    fun reviewController() = ReviewController(layoutManager.u.f, adapter.itemAdapter)
    /**
     * Values are taken once when reviewController() is called, so currentIndex does not follow
     * later swipes, while reviewItems keeps the adapter's live item adapter.
     */
    class ReviewController(val currentIndex: Int, val reviewItems: com.mikepenz.fastadapter.adapters.ItemAdapter<items.AdapterItem>)

    companion object {
        // Reports the launch to SafeDK brand safety before starting the activity
        @JvmStatic
        fun startActivityChecked(fragment: Fragment, intent: Intent?, options: Bundle?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V")
            // The log line is written even when the intent is null, but nothing is started in that
            // case.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.chukong.cocosplay")
            // Starts the activity through the given fragment with the options bundle, for example
            // the slide-in animation from onCardSwiped.
            fragment.startActivity(intent, options)
        }
    }
}

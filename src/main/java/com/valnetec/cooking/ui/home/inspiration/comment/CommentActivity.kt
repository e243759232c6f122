/*
 * Shows a bottom sheet of comments for one recipe or reward, with a field for writing comments,
 * replies and mentions. onCreate resolves a SearchViewModel, styles and wires the views, reads the
 * ids and count from the intent extras, and asks the view model to load opinions. The view model's
 * comment and status LiveData then drive the list through CommentsLoader. Row clicks go through
 * event hooks on commentAdapter, while the send, mention and reply-clear buttons launch coroutine
 * objects that are given this activity. onBindingReady plays the entry animation, and back presses
 * go to CloseCommentCoroutine instead of the default back handling.
 */
package com.valnetec.cooking.ui.home.inspiration.comment

import actions.ViewActions
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.emoji2.widget.EmojiTextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import base.BaseViewModel
import app.recipe.ui.LoadOpinionsCoroutine
import callbacks.ActivityCallbacks
import callbacks.EditorActionCallbacks
import app.auth.RoundedOutlineProvider
import com.valnetec.cooking.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.vungle.ads.internal.a_2
import app.comment.AvatarLoader
import app.comment.ClearReplyCoroutine
import app.comment.CloseCommentCoroutine
import app.comment.CommentBindingInflater
import app.comment.CommentScrollListener
import app.comment.CommentsLoader
import app.comment.ExpandRepliesClickHandler
import app.comment.LikeClickListener
import app.comment.MentionInsertCoroutine
import app.comment.ReplyClickHandler
import app.comment.ReplyClickListener
import app.comment.SearchHost
import app.comment.SubmitCommentCoroutine
import app.comment.UserClickHandler
import common.IndexedClickListener
import common.ViewAnimations
import confetti.ConfettiConfig
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import coroutines.internal.CoroutineLauncher
import com.valnetec.cooking.databinding.CommentBinding
import app.deferred.DeferredComponentHandler
import app.billing.ViewModelFactoryProvider as ScopeProvider
import bridge.DispatchHandler
import app.widget.Dispatcher
import app.util.DispatchHandler as EventHandlers
import extensions.ViewExtensions
import app.adapter.FamilyListAdapter
import app.bridge2.MultiTypeHandler
import app.lanrelia.FunctionObserver
import viewmodel.ViewModelResolver
import schedulers.ContactSchedulers
import app.reward.SearchViewModel
import subscriptions.AdapterSubscription
import suggest.SuggestionOptions
import suggest.SuggestionPopup
import text.PhoneTextWatcher as TextChangesObservable
import util.DensityUtils as DimensionUtils
import confetti.*
import schedulers.errorConsumer

class CommentActivity : BaseActivity<CommentBinding, SearchViewModel>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var lastQuery: String? = null

    var recipeId: String? = null
    var rewardId: String? = null
    var recipeColor: Int? = null
    /**
     * Count shown in the title; it is read from the extras and rendered by updateCommentCount, so
     * it must be set before that call.
     */
    var commentCount: Int = 0
    var source: String? = null

    /**
     * Primary text colour resolved in onCreate; it stays 0 until then.
     */
    var defaultColor: Int = 0
    var mentionPopup: ConfettiView? = null
    val emojiList = ArrayList<Any?>()

    private val inflater = CommentBindingInflater()
    /**
     * One adapter instance backs the list and carries every click hook, so the hooks added in
     * onCreate apply to each row it binds.
     */
    val commentAdapter = FamilyListAdapter()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Supplies the binding factory by returning the single inflater kept in the field.
     */
    override fun bindingInflater(): Function1<LayoutInflater, CommentBinding> = inflater

    // Slides the comment sheet up from below and fades the overlay in
    override fun onBindingReady() {
        // Starts the sheet shifted down by its own measured height, so it begins fully below its
        // place and the 300 ms animation to 0 slides it in.
        binding.commentContent.translationY = binding.commentContent.measuredHeight.toFloat()
        ViewAnimations.withDuration(binding.commentContent.animate().translationY(0F), 300L)
            .withStartAction(a_2(this, 4)).start()
        // Fades the overlay to 0.6 over the same 300 ms, so the dimming and the slide finish
        // together.
        ViewAnimations.animateAlpha(binding.commentOverlay, 0.6F, 300L)
    }

    override fun onBackPressed() {
        // super is not called, so a back press does not finish the activity here; closing is left
        // to CloseCommentCoroutine, launched in lifecycleScope so it is cancelled if the lifecycle
        // is destroyed first.
        CoroutineLauncher.launch(lifecycleScope, null, 0, CloseCommentCoroutine(this, null), 3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scope = ScopeProvider.scopeOf(this)
        // The view model is resolved against this activity's store and the scope from
        // ScopeProvider, then stored in viewModelValue; the observers and calls below go through
        // viewModel, so this must come first.
        viewModelValue = ViewModelResolver.resolve(
            SearchViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            scope
        ) as BaseViewModel
        setLightStatusBars(this)
        analytics.logScreen("comment_screen")

        val primaryCornerSize = DimensionUtils.dpToPx(32.0F)
        binding.commentContent.clipToOutline = true
        // Clips the sheet to a rounded outline whose radius is 32dp converted to pixels.
        binding.commentContent.outlineProvider = RoundedOutlineProvider(primaryCornerSize, 6)

        val config = ConfettiConfig()
        config.width = -1
        config.height = -1
        config.scale = 1.0F
        config.speed = 5.0F
        config.spread = 0.25F
        config.overlayColor = Color.BLACK
        config.overlayAlpha = 0.6F
        config.startAlpha = 0.0F
        config.density = 3
        config.onEnd = EventHandlers(this, 6)

        // The filled config is handed to createConfetti, and the result is kept in mentionPopup.
        mentionPopup = ViewExtensions.createConfetti(this, config)
        // The overlay starts fully transparent, so the fade to 0.6 in onBindingReady starts from
        // nothing.
        binding.commentOverlay.alpha = 0F

        binding.commentContentParent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Falls back to a top margin of 0 when activeInstance or its resources are null.
            topMargin = this@CommentActivity.activeInstance?.resources?.getDimension(R.dimen.mtrl_card_elevation)?.toInt() ?: 0
        }

        binding.commentList.addOnScrollListener(CommentScrollListener(this))

        val defaultColor = ContextCompat.getColor(this, R.color.color_text_primary)
        this.defaultColor = defaultColor

        ViewExtensions.setOnClickListenerBouncing(binding.commentBack, ActivityCallbacks(this, 6))

        binding.commentList.layoutManager = LinearLayoutManager(this)
        binding.commentList.adapter = commentAdapter

        // Both observers use this activity as lifecycle owner, so they only receive updates while
        // it is active and are removed when it is destroyed.
        viewModel.commentsLiveData.observe(this, FunctionObserver(17, CommentsLoader(0, this)))
        viewModel.statusLiveData.observe(this, FunctionObserver(17, CommentsLoader(1, this)))

        // The title, avatar and loading steps below run only when the intent carries extras.
        intent?.extras?.let {
            recipeColor = it.getInt("extraRecipeColor")
            rewardId = it.getString("extraRewardId")
            recipeId = it.getString("extraRecipeId")
            commentCount = it.getInt("extraCommentNb")
            source = it.getString("from")

            // Runs after commentCount is read; a missing extraCommentNb makes getInt return 0,
            // which selects the singular title.
            updateCommentCount()
            CoroutineLauncher.launch(this, null, 0, AvatarLoader(this, null), 3)

            // recipeId wins when both ids are present; if neither is present, rewardId!! throws a
            // NullPointerException.
            val id = if (recipeId != null) recipeId!! else rewardId!!

            // Runs in viewModelScope, so the load is tied to the view model's lifetime rather than
            // to this activity's lifecycle.
            viewModel.viewModelScope.launch { viewModel.LoadOpinionsCoroutine(source.orEmpty(), id) }
        }

        with(commentAdapter) {
            addEventHook(ReplyClickListener(this@CommentActivity))
            addEventHook(LikeClickListener(this@CommentActivity))
            addEventHook(UserClickHandler(this@CommentActivity))
            addEventHook(ReplyClickHandler(this@CommentActivity))
            addEventHook(ExpandRepliesClickHandler(this@CommentActivity))
            // Long clicks on any row go to ViewActions.
            onLongClickListener = ViewActions(this@CommentActivity, 3)
        }

        binding.commentAt.setSafeClickListener(MentionInsertCoroutine(this, null))

        binding.commentAnswerLineClose.setSafeClickListener(ClearReplyCoroutine(this, null))

        binding.commentSend.setSafeClickListener(SubmitCommentCoroutine(this, null))

        // Editor actions from the keyboard on the comment field go to EditorActionCallbacks.
        binding.commentEt.setOnEditorActionListener(EditorActionCallbacks(this, 3))

        // Reacts to text changes of the comment field
        val textChanges = TextChangesObservable(binding.commentEt, 1)
        // Each text change is passed to DispatchHandler, and errors go to errorConsumer; the
        // subscription is added to disposables with the activity's other subscriptions.
        val subscription = AdapterSubscription<Any>(DispatchHandler(this, 11)::accept, ContactSchedulers.errorConsumer)
        textChanges.subscribe(subscription)
        disposables.add(subscription)

        // Adds one white 30sp EmojiTextView per string to the emoji container, in list order.
        for (emoji in listOf(
            "\ud83e\udd29", "\ud83d\udc4f", "\ud83d\ude0d", "\ud83d\udc4c",
            "\ud83e\udd24", "\ud83e\udd0c", "\ud83d\ude0b"
        )) {
            binding.commentEmojiContainer.addView(EmojiTextView(this).apply {
                this.text = emoji
                this.textSize = 30F
                this.setTextColor(Color.WHITE)
                // Each view's listener receives its own string, so a tap acts on the emoji that
                // was tapped.
                setOnClickListener(IndexedClickListener(4, this@CommentActivity, emoji))
            })
        }

        // Suggestion popup for mentions in the comment field
        val userBackground = ColorDrawable(Color.WHITE)
        val mentionLayoutManager = Dispatcher(17)
        val presenter = SearchHost(this)
        presenter.viewModel = viewModel
        val callback = MultiTypeHandler(this, 10)
        val options = SuggestionOptions()
        options.elevation = 0.0F
        options.source = binding.commentEt
        options.background = userBackground
        options.policy = mentionLayoutManager
        options.presenter = presenter
        options.callback = callback
        options.anchor = binding.commentAutocompleteAnchor
        // All options must be filled before the popup is built; a missing source or presenter
        // throws.
        if (options.source == null) {
            throw RuntimeException("Autocomplete needs a source!")
        }
        if (options.presenter == null) {
            throw RuntimeException("Autocomplete needs a presenter!")
        }
        if (options.policy == null) {
            // A missing policy is replaced by a default DeferredComponentHandler instead of
            // failing.
            options.policy = DeferredComponentHandler(28)
        }
        SuggestionPopup(options)
    }

    /**
     * Chooses the title from commentCount: zero uses the fixed comment string, and any other value
     * uses the plural resource with the count as both quantity and format argument, so 5 selects
     * the plural form and prints 5.
     */
    fun updateCommentCount() {
        if (commentCount == 0) {
            binding.commentTitle.text = getString(R.string.comment_comment)
        } else {
            binding.commentTitle.text = resources.getQuantityString(R.plurals.comment_comments, commentCount, commentCount)
        }
    }
}

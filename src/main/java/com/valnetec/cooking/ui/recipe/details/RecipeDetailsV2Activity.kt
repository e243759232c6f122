/*
 * Shows a recipe's details in a sheet that slides up over a dimmed backdrop, loads the recipe
 * through a RecipeOpinionViewModel and wires the buttons, rewards list and opinions list. onCreate
 * must resolve the view model first, because the intent handling, the rewards setup and
 * loadRecipeDetails all cast the shared viewModel field. The recipe id from the intent decides
 * between a load by id and a load by slug, and the result goes to a callback together with the
 * "from" extra. Opinions load separately through loadRecipeDetails, which keys on recipeDetails
 * and runs once unless forced.
 */
package com.valnetec.cooking.ui.recipe.details

import actions.ViewActionListener
import app.adapter.FamilyListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.AppUtils as ViewAnimations
import com.valnetec.cooking.ui.base.BaseActivity
import app.recipe.ui.RecipeDetailViewModel as BaseViewModel
import callbacks.ActivityInjector
import actions.ScreenActionLambda as RecipeLoadedCallback
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.repo.InspirationBase
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.valnetec.cooking.databinding.RecipeDetailsBinding
import app.feed2.FeedPresenter
import app.feed2.InspirationViewModel2
import app.feed2.ItemClickListener
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import app.lanrelia.FunctionObserver
import app.recipe.details.LikeClickHandler
import app.recipe.details.PreferencesDialogShower
import app.recipe.details.OpinionItemBinder
import app.recipe.details.OpinionLoader
import app.recipe.details.HideAndFinishAnimator
import app.recipe.details.RecipeDetailsClickAction
import app.recipe.details.RecipeDetailsScrollListener
import app.recipe.details.RecipeDetailsV2BindingInflater
import app.recipe.details.RecipeOpinionViewModel
import app.recipe.details.ReloadRecipeAction as SeeMoreOpinionsClick
import app.recipe.details.ToggleFavoriteAction
import app.suspendclick.setSafeClickListener
import results.DataCallback
import slide.SlideCloseListener as DetailsSlideListener
import app.auth.RoundedOutlineProvider
import util.DensityUtils
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import records.BaseRecord
import effects.ConfettiLauncher
import viewmodel.ViewModelResolver
import app.billing.ViewModelFactoryProvider

/**
 * Implements ItemClickListener by handing every call to adapterDelegate, which onCreate uses to
 * set up the rewards list.
 */
class RecipeDetailsV2Activity : BaseActivity<RecipeDetailsBinding>(), ItemClickListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Read from the "extraQuest" parcelable extra; stays null when the intent has no extras or no
     * such entry.
     */
    @JvmField var quest: Quest? = null
    /**
     * Guard for loadRecipeDetails: once true, further calls do nothing unless they pass force =
     * true.
     */
    var loadStarted = false
    var savedOffset = 0
    @JvmField var recipeDetails: RecipeDetails? = null
    /**
     * Taken from "extraRewardImageUrl"; null when that extra is absent.
     */
    var rewardImageUrl: String? = null
    /**
     * Holds what ConfettiLauncher.launch returns in onCreate; onDestroy clears it.
     */
    var carousel: com.r0adkll.slidr.model.SlidrInterface? = null
    val adapterDelegate = FeedPresenter()
    val uiState = RecipeDetailsV2BindingInflater.INFLATER
    /**
     * SYNCHRONIZED lazy builds the value on first access under a lock, so concurrent first reads
     * still get a single instance.
     */
    val firstDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ActivityInjector(this, 27))
    val secondDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ActivityInjector(this, 28))
    /**
     * Stays "" when the intent carries no extras, so the rewards setup and the rating click can
     * receive an empty id.
     */
    @JvmField var recipeId: String = ""
    /**
     * Backs the recipeDetailsRewards list, which is filled through adapterDelegate.
     */
    val rewardsAdapter = FamilyListAdapter()
    /**
     * Backs the recipeDetailsRecipes list; onCreate adds the opinion and like delegates to it.
     */
    val adapter = FamilyListAdapter()
    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED; openComment launches through it so the comment screen's result
     * reaches this callback.
     */
    @JvmField val commentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RecipeDetailsScrollListener(this))

    override fun onItemClick(
        view: RecyclerView?,
        adapter: FamilyListAdapter,
        viewModel: InspirationViewModel2,
        context: app.recipe.ui.BaseActivity,
        quest: Quest?,
        enabled: Boolean,
        launcher: ActivityResultLauncher<Intent>?,
        recipeId: String?,
    ) {
        // view!! throws a NullPointerException if the caller passes a null RecyclerView.
        adapterDelegate.onItemClick(view!!, adapter, viewModel, context, quest, enabled, launcher, recipeId)
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        // Each touch event is passed to DetectTouchUtils before normal dispatch, and the return
        // value comes from the normal dispatch only.
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    /**
     * The inflater BaseActivity uses to create the binding for this screen.
     */
    override fun bindingInflater() = uiState

    override fun onBindingReady() {
        // Moves the content down by its own measured height so it can slide back to 0 over 300 ms;
        // if the view is not measured yet the height is 0 and there is no visible slide.
        binding.recipeDetailsContent.translationY = binding.recipeDetailsContent.measuredHeight.toFloat()
        ViewAnimations.applyDecelerateDuration(binding.recipeDetailsContent.animate().translationY(0f), 300L)
            .withStartAction(com.vungle.ads.internal.a_2(this, 26))
            .withEndAction(com.facebook.internal.s_2(11))
            .start()
        // Fades the backdrop to 0.6 alpha, the same value the slide config uses as its scrim
        // start.
        ViewAnimations.fadeView(binding.recipeDetailsBackdrop, 0.6f, 300L)
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so closing the screen is left to
        // HideAndFinishAnimator.
        lifecycleScope.launch { HideAndFinishAnimator(this@RecipeDetailsV2Activity).run() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is resolved before anything below casts viewModel to
        // RecipeOpinionViewModel or InspirationViewModel2.
        val koinScope = ViewModelFactoryProvider.scopeOf(this)
        viewModel = ViewModelResolver.resolve(
            RecipeOpinionViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            koinScope,
        ) as BaseViewModel
        BaseActivity.setLightStatusBars(this)

        // Window insets for the list and the content
        val listPadding = EcoIngredientList()
        val listMargin = EcoIngredientList()
        listPadding.add(BaseRecord.create(253, true, false), 8)
        EcoIngredientAdapterFactory(listPadding, listMargin, 0, ArrayList<Any>()).attach(binding.recipeDetailsList)
        val contentPadding = EcoIngredientList()
        val contentMargin = EcoIngredientList()
        contentMargin.add(BaseRecord.create(251, false, true), 2)
        EcoIngredientAdapterFactory(contentPadding, contentMargin, 0, ArrayList<Any>()).attach(binding.recipeDetailsContent)

        // Corners
        binding.recipeDetailsContent.clipToOutline = true
        // 32 dp in pixels; at a density of 2 this gives 64 px of corner radius.
        val radius = DensityUtils.dpToPx(32f)
        binding.recipeDetailsContent.outlineProvider = RoundedOutlineProvider(radius, 18)

        // Scrim alpha runs from 0.6 to 0 while the sheet is dragged, matching the 0.6 the backdrop
        // fades to in onBindingReady.
        val confettiConfig = confetti.ConfettiConfig()
        confettiConfig.primaryColor = -1
        confettiConfig.secondaryColor = -1
        confettiConfig.sensitivity = 1f
        confettiConfig.velocityThreshold = 5f
        confettiConfig.distanceThreshold = 0.25f
        confettiConfig.scrimColor = -16777216
        confettiConfig.scrimStartAlpha = 0.6f
        confettiConfig.scrimEndAlpha = 0f
        confettiConfig.edge = 3
        confettiConfig.listener = DetailsSlideListener(this, 9)
        carousel = ConfettiLauncher.launch(this, confettiConfig)
        // Start value for the backdrop fade to 0.6 in onBindingReady.
        binding.recipeDetailsBackdrop.alpha = 0f

        // List scroll behaviour
        binding.recipeDetailsList.setOnScrollChangeListener(RecipeDetailsScrollListener(this))

        val extras = intent.extras
        if (extras != null) {
            // Defaults to "" so the id checks below never see null.
            recipeId = extras.getString("extraRecipeId", "")
            rewardImageUrl = extras.getString("extraRewardImageUrl", null)
            quest = extras.getParcelable("extraQuest")
            val flow = extras.getString("from")
            val inputString = recipeId
            // A 36-character hex id such as "3f2504e0-4f89-11d3-9a0c-0305e82c3301" counts as UUID;
            // lowercase ids like "chocolate-cake" count as Slug; anything else, including
            // "Chocolate Cake" or an empty id, is "Autre".
            val uuidPattern = Pattern.compile("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")
            val slugPattern = Pattern.compile("^[a-z0-9_-]+$")
            val idType = if (uuidPattern.matcher(inputString).matches()) {
                "UUID"
            } else if (slugPattern.matcher(inputString).matches()) {
                "Slug"
            } else {
                "Autre"
            }
            // Only a UUID loads by id; both Slug and "Autre" ids go to loadRecipeBySlug.
            val recipeData = if (idType == "UUID") {
                (viewModel as RecipeOpinionViewModel).loadRecipeById(recipeId)
            } else {
                (viewModel as RecipeOpinionViewModel).loadRecipeBySlug(recipeId)
            }
            // The "from" extra (possibly null) is handed to the callback along with this activity.
            recipeData.observe(this, FunctionObserver(1, RecipeLoadedCallback(5, this, flow) as (Any?) -> Unit))
        }

        // Buttons
        ConfettiLauncher.setRunnableListener(binding.backIcon, RecipeDetailsClickAction(this, 1))
        ConfettiLauncher.setRunnableListener(binding.recipeDetailsVideoPlay, RecipeDetailsClickAction(this, 2))
        ConfettiLauncher.setRunnableListener(binding.questDetailsComment, RecipeDetailsClickAction(this, 3))
        // Opinion, servings and like buttons use setSafeClickListener; the other buttons get
        // RecipeDetailsClickAction variants through ConfettiLauncher.
        binding.recipeDetailsOpinionSeeMore.setSafeClickListener(SeeMoreOpinionsClick(this, null))
        binding.recipeDetailsNbPeopleLl.setSafeClickListener { PreferencesDialogShower(this).show() }
        binding.questDetailsLike.setSafeClickListener(ToggleFavoriteAction(this, null))
        ConfettiLauncher.setRunnableListener(binding.questDetailsShare, RecipeDetailsClickAction(this, 4))

        // Rewards
        onItemClick(
            binding.recipeDetailsRewards,
            rewardsAdapter,
            viewModel as InspirationViewModel2,
            this,
            null, false, null, recipeId,
        )

        ConfettiLauncher.setRunnableListener(binding.recipeDetailsFooterBtn, RecipeDetailsClickAction(this, 5))

        // The opinions list: rows are drawn by OpinionItemBinder and LikeClickHandler, and its
        // click listener is ViewActionListener.
        binding.recipeDetailsRecipes.layoutManager = LinearLayoutManager(this)
        binding.recipeDetailsRecipes.adapter = adapter
        adapter.addDelegate(OpinionItemBinder())
        adapter.addDelegate(LikeClickHandler(this))
        adapter.onClickListener = ViewActionListener(this, 10)

        ConfettiLauncher.setRunnableListener(binding.recipeDetailsRewardBtn, RecipeDetailsClickAction(this, 6))
        // The recipe's average rating (its title; the bar is an indicator) opens the rating form for it (RateActivity reads its slug).
        binding.recipeDetailsOpinionTitle.setSafeClickListener {
            // Uses the loaded recipe's slug, falling back to the raw recipeId while recipeDetails
            // is still null.
            startActivity(Intent(this, RateActivity::class.java).putExtra("slug", recipeDetails?.slug ?: recipeId))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the launcher result.
        carousel = null
    }

    /**
     * Adds a 50 dp round avatar to recipeDetailsAvatars, each one shifted 32 dp further from the
     * start than the previous, so they overlap; position 2, for example, gets a 64 dp start
     * margin.
     */
    fun addAvatar(position: Int, avatarUrl: Any?) {
        val imageView = ShapeableImageView(this, null, 0)
        val size = 50f
        val layoutParams = RelativeLayout.LayoutParams(
            DensityUtils.dpToPx(size).toInt(),
            DensityUtils.dpToPx(size).toInt(),
        )
        // Position 0 keeps the default margin and sits at the start.
        if (position > 0) {
            layoutParams.marginStart = DensityUtils.dpToPx(32f).toInt() * position
        }
        imageView.layoutParams = layoutParams
        // Corners
        val topLeftEdge = EdgeTreatment()
        val topRightEdge = EdgeTreatment()
        val bottomRightEdge = EdgeTreatment()
        val bottomLeftEdge = EdgeTreatment()
        // A 25 dp radius on all four corners of a 50 dp view is half its size, so the avatar is
        // drawn as a circle.
        val radius25 = DensityUtils.dpToPx(25f)
        val corner = RoundedCornerTreatment()
        val topLeftSize = AbsoluteCornerSize(radius25)
        val topRightSize = AbsoluteCornerSize(radius25)
        val bottomRightSize = AbsoluteCornerSize(radius25)
        val bottomLeftSize = AbsoluteCornerSize(radius25)
        val shape = ShapeAppearanceModel.builder()
        shape.setTopLeftCorner(corner)
        shape.setTopRightCorner(corner)
        shape.setBottomRightCorner(corner)
        shape.setBottomLeftCorner(corner)
        shape.setTopLeftCornerSize(topLeftSize)
        shape.setTopRightCornerSize(topRightSize)
        shape.setBottomRightCornerSize(bottomRightSize)
        shape.setBottomLeftCornerSize(bottomLeftSize)
        shape.setTopEdge(topLeftEdge)
        shape.setRightEdge(topRightEdge)
        shape.setBottomEdge(bottomRightEdge)
        shape.setLeftEdge(bottomLeftEdge)
        imageView.shapeAppearanceModel = shape.build()
        // 2 dp white outline separating overlapping avatars.
        imageView.strokeWidth = DensityUtils.dpToPx(2f)
        imageView.setStrokeColorResource(R.color.appWhite)
        com.facebook.appevents.i.H(imageView, avatarUrl, null, null, null, false, null, 126)
        // Negative z per position puts earlier avatars above later ones where they overlap.
        imageView.z = -position.toFloat()
        binding.recipeDetailsAvatars.addView(imageView)
    }

    fun openComment() {
        // The same animation resource is used for both enter and exit.
        val options = ActivityOptionsCompat.makeCustomAnimation(this, 2130772035, 2130772035)
        val intent = Intent(this, CommentActivity::class.java)
        intent.putExtra("extraRecipeId", recipeId)
        val details = recipeDetails
        // Null while recipeDetails is not loaded.
        intent.putExtra("extraRewardId", details?.rewardId)
        val colorDetails = recipeDetails
        // Without loaded details the color falls back to the fixed value here.
        intent.putExtra("extraRecipeColor", colorDetails?.parseColor ?: -16777216)
        intent.putExtra("from", "recipe")
        commentLauncher.launch(intent, options)
    }

    /**
     * Starts the opinion load once; a forced call reloads even when a load has already started.
     */
    fun loadRecipeDetails(force: Boolean) {
        if (!loadStarted || force) {
            loadStarted = true
            val opinionViewModel = viewModel as RecipeOpinionViewModel
            val base: InspirationBase? = recipeDetails
            // Null when recipeDetails is not loaded, in which case OpinionLoader receives a null
            // id.
            val id = base?.id
            // The load runs on Dispatchers.IO inside a liveData builder, and the result is
            // delivered to DataCallback while this activity is active.
            val opinions = liveData(kotlinx.coroutines.Dispatchers.IO) { OpinionLoader(id, opinionViewModel).load(this) }
            opinions.observe(this, FunctionObserver(1, DataCallback(this, 22)))
        }
    }

    /** The unit formatter of the ingredient quantities (IngredientListFiller). */
    val unitFormatter = lazy { org.koin.core.context.GlobalContext.get().get<app.core.UnitFormatter>() }
}

/*
 * Plays a recipe's step video and shows the current step's title, description and ingredients.
 * onCreate keeps the screen on, loads the recipe named by the intent's id and observes it. It
 * starts InitVideoCoroutine once resumed and sends play, previous and next taps to their own
 * coroutines, each handed this activity. onPause saves and clears the player's playWhenReady;
 * onResume puts it back; onDestroy stops and releases the player and cancels the timer. showStep
 * redraws the step panel only when the step changes, scaling ingredient amounts by servings.
 */
package com.valnetec.cooking.ui.recipe.video

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.media3.exoplayer.ExoPlayer
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import com.valnetec.cooking.databinding.ActivityRecipeVideoBinding as RecipeVideoBinding
import actions.ScreenActionLambda as RecipeDataCallback
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.MadeOf
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import comparators.IngredientComparator
import app.recipe.details.RecipeOpinionViewModel
import app.core.UnitFormatter as IngredientQtyFormatter
import org.koin.android.ext.android.get
import effects.ConfettiLauncher
import logging.DebugLogger
import app.lanrelia.FunctionObserver
import app.billing.ViewModelFactoryProvider
import app.auth.UiActionRunnable as BackRunnable
import app.util2.dpToPx
import app.util2.setVisible
import video.InitVideoCoroutine
import recipe.video.ui.NextVideoCoroutine
import video.PlayPauseCoroutine
import recipe.video.ui.PreviousVideoCoroutine
import recipe.video.ui.RecipeVideoBindingInflater
import video.RecipeVideoSharedElementCallback
import viewmodel.ViewModelResolver
import java.util.Timer
import kotlin.math.ceil

class RecipeVideoActivity : BaseActivity<RecipeVideoBinding, RecipeOpinionViewModel>() {

    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * Only acts at STARTED or later; a null player counts as not playing, so the play icon is
         * shown.
         */
        fun updatePlayPauseIcon(activity: RecipeVideoActivity) {
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                val isPlaying = activity.player?.playWhenReady ?: false
                val iconRes: Int = when {
                    isPlaying -> R.drawable.ic_player_pause
                    else -> R.drawable.ic_player_play
                }
                activity.binding.recipeVideoVideoPlayerPlay.setImageDrawable(activity.getDrawable(iconRes))
            }
        }
    }

    override val bindingInflater: (LayoutInflater) -> RecipeVideoBinding = RecipeVideoBindingInflater.BINDING_INFLATER

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the close animation replaces the default exit transition.
        overridePendingTransition(R.anim.no_animation, R.anim.close_recipe_video)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelResolver.resolve(RecipeOpinionViewModel::class, viewModelStore, defaultViewModelCreationExtras,
            ViewModelFactoryProvider.scopeOf(this))

        // The flag holds only while this window is shown, keeping the display awake during
        // playback.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        intent?.extras?.apply {

            // Falls back to an empty id when the key is missing. With no extras at all the whole
            // block is skipped and no recipe is loaded.
            recipeId = getString("extraRecipeId", "")

            val recipeData = (viewModel as RecipeOpinionViewModel).loadRecipeById(recipeId)
            // Observing with this activity as the owner ties updates to its lifecycle.
            recipeData.observe(this@RecipeVideoActivity,
                FunctionObserver(6, RecipeDataCallback(8, this@RecipeVideoActivity, this) as (Any?) -> Unit))
        }

        // launchWhenResumed runs the init coroutine only while the activity is at least RESUMED
        // and suspends it otherwise.
        lifecycleScope.launchWhenResumed(InitVideoCoroutine(this, null))

        ConfettiLauncher.setOnClick(binding.recipeVideoBack, BackRunnable(this, 17))

        // Each tap launches a new coroutine in the lifecycle scope, so the work is cancelled when
        // the activity is destroyed.
        binding.recipeVideoVideoPlayerPlay.setSafeClickListener { lifecycleScope.launch { PlayPauseCoroutine(this@RecipeVideoActivity).run() } }
        binding.recipeVideoVideoPlayerPrev.setSafeClickListener { lifecycleScope.launch { PreviousVideoCoroutine(this@RecipeVideoActivity).run() } }
        binding.recipeVideoVideoPlayerNext.setSafeClickListener { lifecycleScope.launch { NextVideoCoroutine(this@RecipeVideoActivity).run() } }

        binding.seekBar.setProgress(0)

        setEnterSharedElementCallback(RecipeVideoSharedElementCallback())
    }

    override fun onDestroy() {
        // The player is stopped, released, then set to null so later calls through ?. skip it; the
        // timer is cancelled and purged the same way.
        this.player?.stop()
        this.player?.release()
        this.player = null
        this.timer?.cancel()
        this.timer?.purge()
        this.timer = null

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // If there is no player the saved value becomes null, which onResume treats as true.
        savedPlayWhenReady = player?.playWhenReady
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        // A null saved value means play, so the first resume starts playback. A player paused
        // while playing resumes; one paused while stopped stays stopped.
        player?.playWhenReady = savedPlayWhenReady ?: true
    }

    var autoPlay: Boolean = false

    var recipeId: String = ""

    var recipeDetails: RecipeDetails? = null

    var player: ExoPlayer? = null
    var highlightColor: Int = Color.TRANSPARENT

    /**
     * Null until the first onPause.
     */
    var savedPlayWhenReady: Boolean? = null

    var wasPlaying: Boolean = false

    var currentStep: MadeOf? = null

    /**
     * One view per step; its first child is the progress segment that showStep tints.
     */
    val stepViews = ArrayList<LinearLayout>()

    var stepList: ArrayList<MadeOf>? = null

    /**
     * Taken from Koin on first use, with synchronized lazy init so it is created once.
     */
    val ingredientFormatter: IngredientQtyFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<IngredientQtyFormatter>() }

    /**
     * Created with the activity and cancelled, purged and set to null in onDestroy.
     */
    var timer: Timer? = Timer()

    fun showStep(step: MadeOf) {

        // Calling again with the current step does nothing: the counter is not bumped and the
        // panel is not rebuilt.
        if (step != currentStep) {

            (this.viewModel as RecipeOpinionViewModel).playbackStats().stepChangeCount++

            run {
                // Segments up to and including the step's position are highlighted and the rest
                // are grey. With position 2, views 0, 1 and 2 are highlighted. A null position
                // throws here if any step views exist.
                stepViews.forEachIndexed { i, v ->
                    if (i <= step.position!!) {

                        v.getChildAt(0).setBackgroundTintList(ColorStateList.valueOf(highlightColor))
                    } else {
                        v.getChildAt(0)
                            .setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(MyApp.instance!!, R.color.gray_inactive)))
                    }
                }
            }

            // On the last step (position 4 of 5) the next control is dimmed to 0.3 alpha; any
            // other step restores it to full.
            if (step.position == stepList?.size?.minus(1)) {
                binding.recipeVideoVideoPlayerNext.alpha = 0.3F
            } else {
                binding.recipeVideoVideoPlayerNext.alpha = 1.0F
            }

            // Changes to the title and description below are animated over 100 ms within their
            // parent.
            TransitionManager.beginDelayedTransition(binding.recipeStepTitle.parent as ViewGroup,
                AutoTransition().setDuration(100L))

            step.videoTime
            step.title
            DebugLogger.log()
            binding.recipeStepTitle.setText(step.title)
            binding.recipeStepDescription.setText(step.description)
            binding.recipeStepDescription.parent.requestLayout()

            // The ingredient rows are rebuilt from scratch for every step change.
            binding.recipeStepIngredientsContainer.removeAllViews()

            val inflater = layoutInflater

            val typeFace = ResourcesCompat.getFont(this, R.font.roboto_medium)
            // One builder is reused for all rows and cleared after each row is added.
            val sb = SpannableStringBuilder()

            // Ingredients are sorted first. One whose id has no match in recipeDetails.requires is
            // skipped, as are all of them when recipeDetails is null.
            step.usesIngredients?.sortedWith(IngredientComparator(17))?.forEach { ingredient ->

                recipeDetails?.requires?.firstOrNull { it.id == ingredient.id }?.also {

                    val ingredientLayout = inflater.inflate(R.layout.item_ingredient, null, false)

                    // The multiplier is the servings divided by the recipe minimum, rounded up: 5
                    // servings with a minimum of 2 gives ceil(2.5) = 3. A minimum of 0 gives 1.
                    ingredient.formatIngredient(
                        it,
                        recipeDetails!!.minimum.takeIf { it != 0 }
                            ?.let { ceil((viewModel as RecipeOpinionViewModel).pickServings(recipeDetails!!).toFloat() / it).toInt() } ?: 1,
                        sb,
                        typeFace,
                        ingredientFormatter,
                    )

                    sb.toString()
                    DebugLogger.log()

                    ingredientLayout.findViewById<TextView?>(R.id.item_ingredient_title)?.also { text_title ->

                        text_title.setText(sb)

                        // Optional ingredients show their marker and get an 8 dp bottom margin on
                        // the title.
                        if (it.optional) {
                            ingredientLayout.findViewById<View>(R.id.item_ingredient_optional)
                                .setVisible()
                            (text_title.layoutParams as FrameLayout.LayoutParams)
                                .apply {
                                    setMargins(0, 0, 0, dpToPx(8.0f).toInt())
                                }.also {
                                    text_title.layoutParams = it
                                }
                        }

                        binding.recipeStepIngredientsContainer.addView(ingredientLayout)
                        sb.clear()
                    }
                }
            }

            // The image path is built from the assets id and step position under "ingredients2/".
            // A step with a null or empty ingredient list clears the image instead.
            if (step.usesIngredients?.isNotEmpty() == true) {
                com.facebook.appevents.i.H(binding.recipeStepIngredientsIv,
                    MyApp.assetsBaseUrl + "ingredients2/" + recipeDetails?.assetsId + "_" + step.position + ".png",
                    null, null, null, false, null, 126)
            } else {
                binding.recipeStepIngredientsIv.setImageDrawable(null)
            }

            // Stored last, so a later call with this same step is skipped by the check at the top.
            currentStep = step
        }
    }



}

/*
 * Shows an intro card that slides up over a background that fades in, with two buttons and an
 * explanation text drawn in a color gradient. onCreate resolves the RecipeDetailViewModel, fills
 * the card's content through an EcoIngredientAdapterFactory, rounds the card's outline, passes a
 * ConfettiLauncher config and hides the background. onBindingReady then runs the entrance
 * animations. Touches go to DetectTouchUtils before normal dispatch, and back press logs a skip
 * event and hands off to AddRecipeIntroFinishCoroutine.
 */
package com.valnetec.cooking.ui.recipe.add

import animations.applyDecelerateDuration
import animations.fadeView
import effects.ConfettiLauncher
import com.valnetec.cooking.databinding.AddRecipeIntroBinding
import records.BaseRecord
import app.auth.RoundedOutlineProvider
import confetti.ConfettiConfig
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import com.valnetec.cooking.ui.base.BaseActivity
import app.recipe.ui.RecipeDetailViewModel
import app.billing.ViewModelFactoryProvider
import viewmodel.ViewModelResolver
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.facebook.appevents.i
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.vungle.ads.internal.a_2
import kotlinx.coroutines.launch
import slide.SlideCloseListener as SlideCallback
import app.lanrelia.AddRecipeIntroAction
import app.lanrelia.AddRecipeIntroInflater
import app.lanrelia.AddRecipeIntroFinishCoroutine
import app.util2.dpToPx

class AddRecipeIntroActivity : BaseActivity<AddRecipeIntroBinding>() {
    override val bindingInflater: (LayoutInflater) -> AddRecipeIntroBinding = AddRecipeIntroInflater.INFLATER

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // Each touch is reported to DetectTouchUtils first, and the normal dispatch result is
        // returned unchanged, so touch handling itself is not altered.
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    override fun onBindingReady() {
        binding.apply {
            // The card starts one full height below its place and slides to translationY 0 over
            // 300 ms. If measuredHeight is still 0 at this point, the card starts at its final
            // position and nothing visibly moves.
            val height = addRecipeIntroCard.measuredHeight.toFloat()
            addRecipeIntroCard.translationY = height
            addRecipeIntroCard.animate()
                .translationY(0f)
                .applyDecelerateDuration(300)
                .withStartAction(a_2(this@AddRecipeIntroActivity, 21))
                .start()
            addRecipeIntroBackground.fadeView(0.6f, 300L)
        }
    }

    override fun onBackPressed() {
        analytics.logEvent("addRecipeIntroClickSkip_event")
        // super.onBackPressed is not called, so back does only what the logged event and
        // AddRecipeIntroFinishCoroutine's run do. lifecycleScope cancels that coroutine if the
        // activity is destroyed first.
        lifecycleScope.launch { AddRecipeIntroFinishCoroutine(this@AddRecipeIntroActivity).run() }
    }

    companion object {

        private const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelResolver.resolve(
            RecipeDetailViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.scopeOf(this)
        )
        setLightStatusBars(this)
        analytics.logScreen("addRecipeIntro_screen")
        // setup adapter

        val groupHeaders = EcoIngredientList()
        val carbsIngredient = EcoIngredientList().apply {
            addItem(BaseRecord.create(251, false, true), 2)
        }
        val adapter = EcoIngredientAdapterFactory(
            groupHeaders,
            carbsIngredient,
            0,
            arrayListOf<Any>()
        )
        adapter.attach(binding.addRecipeIntroContentParent)

        // setup round offset
        val cornerSize = 32f.dpToPx()
        binding.addRecipeIntroCard.clipToOutline = true
        binding.addRecipeIntroCard.outlineProvider = RoundedOutlineProvider(cornerSize, 15)

        val config = ConfettiConfig().apply {
            primaryColor = -1
            secondaryColor = -1
            sensitivity = 1f
            velocityThreshold = 5f
            distanceThreshold = 0.25f
            scrimColor = -16777216
            scrimStartAlpha = 0.6f
            scrimEndAlpha = 0f
            edge = 3
            listener = SlideCallback(this@AddRecipeIntroActivity, 7)
        }
        ConfettiLauncher.launchConfetti(this, config)

        binding.apply {
            addRecipeIntroBackground.alpha = 0f
            addRecipeIntroContentParent.layoutParams =
                (addRecipeIntroContentParent.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The margin comes from add_recipe_intro_card_margin_top and is truncated by
                    // toInt, so 24.7 px becomes 24. If activeInstance or its resources are null,
                    // it falls back to DEFAULT_VALUE, which is 0.
                    topMargin = activeInstance?.resources?.getDimension(R.dimen.add_recipe_intro_card_margin_top)?.toInt() ?: DEFAULT_VALUE
                }

            intent?.extras?.let {
                val extraRewardImage = it.getParcelable<Uri?>("extraRewardImage")
                extraRewardImage?.also { uri ->
                    i.H(addRecipeIntroRecipe, uri)
                }
            }
            ConfettiLauncher.setOnClick(addRecipeIntroBtn, AddRecipeIntroAction(this@AddRecipeIntroActivity, 0))
            // Both buttons use AddRecipeIntroAction and differ only in its second argument: 0 for
            // addRecipeIntroBtn and 1 for addRecipeIntroSkip.
            ConfettiLauncher.setOnClick(addRecipeIntroSkip, AddRecipeIntroAction(this@AddRecipeIntroActivity, 1))

            // explain color
            addRecipeIntroExplainColor.apply {
                val startColor = ContextCompat.getColor(MyApp.instance!!, R.color.carbs)
                val endColor = ContextCompat.getColor(MyApp.instance!!, R.color.titles)
                val textWidth = paint.measureText(text.toString())
                // The gradient runs from (0, 0) to (text width, textSize), so text 200 px wide at
                // 40 px size gets a gradient that slants slightly downward. CLAMP keeps the end
                // colors past that range. The width is measured once here, so later text changes
                // keep the old span.
                val textShader = LinearGradient(
                    0f, 0f,
                    textWidth, textSize,
                    startColor, endColor,
                    Shader.TileMode.CLAMP
                )
                paint.shader = textShader
            }
        }
    }
}

/*
 * Hosts a bottom panel that slides up over a background that fades in, and holds a fragment
 * container. onCreate rounds the panel's corners, passes a ConfettiLauncher config, hides the
 * background and sets the panel's top margin. It then fills recipePagerContainer with either
 * LanreLiaFragment or SearchRequireFragment, depending on the intent. onBindingReady runs the
 * entrance animations. openRequireFragment, also reached through selectFamilies, later stacks a
 * LanreLiaFragment over the current screen with a back-stack entry, so back returns to that
 * screen.
 */
package com.valnetec.cooking.ui.recipe.add

import animations.applyDecelerateDuration
import animations.fadeView
import effects.ConfettiLauncher
import app.auth.RoundedOutlineProvider
import confetti.ConfettiConfig
import com.valnetec.cooking.ui.base.BaseActivity
import com.valnetec.cooking.databinding.ActivityRecipePagerSlideBinding
import app.recipe.ui.RecipeDetailViewModel
import app.billing.ViewModelFactoryProvider
import viewmodel.ViewModelResolver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.Families
import com.valnetec.cooking.models.recipe.RequireX
import com.facebook.internal.s_2
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.vungle.ads.internal.a_2
import slide.SlideCloseListener as Dispatcher
import app.lanrelia.LanreLiaFragment
import app.lanrelia.RecipePagerSlideBindingInflater
import app.lanrelia.SearchRequireFragment
import app.util2.dpToPx

class LanreLiaSlideActivity : BaseActivity<ActivityRecipePagerSlideBinding>() {
    override val bindingInflater: (LayoutInflater) -> ActivityRecipePagerSlideBinding =
        RecipePagerSlideBindingInflater

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    override fun onBindingReady() {
        val height = binding.recipePagerContent.measuredHeight.toFloat()
        // Slides the panel up from one full measured height below, over 300 ms. A panel that has
        // not been measured yet has height 0 and does not move.
        binding.recipePagerContent.translationY = height
        binding.recipePagerContent.animate()
            .translationY(0f)
            .applyDecelerateDuration(300)
            .withStartAction(a_2(this, 22))
            .withEndAction(s_2(9))
            .start()
        binding.background.fadeView(0.6f, 300L)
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
        binding.apply {
            // round corner
            recipePagerContent.apply {
                clipToOutline = true
                val cornerSize = 32f.dpToPx()
                outlineProvider = RoundedOutlineProvider(cornerSize, 16)
            }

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
                listener = Dispatcher(this@LanreLiaSlideActivity, 5)
            }
            ConfettiLauncher.launchConfetti(this@LanreLiaSlideActivity, config)

            // Kept fully transparent until onBindingReady's fadeView call.
            background.alpha = 0f
            recipePagerContent.layoutParams =
                (recipePagerContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The margin is 8 dp plus the stored top inset: at density 2 with a 24 px
                    // inset, 16 + 24 gives 40 px. Unlike AddRecipeIntroActivity, no dimension
                    // resource is read here.
                    topMargin = 8.dpToPx().toInt() + prefs.topInset
                }
        }
        // Both branches require savedInstanceState == null. After recreation the fragment manager
        // restores the fragments already in the container, and adding again would place a second
        // one on top.
        val extras = intent.extras
        // With an "extraRequire" key, LanreLiaFragment opens with that RequireX. Without the
        // key, SearchRequireFragment opens instead. If the key is present but its value is null,
        // nothing is placed in the container.
        if (savedInstanceState == null && extras != null && extras.containsKey("extraRequire")) {
            val extraRequire = intent.extras?.getParcelable<RequireX?>("extraRequire")
            extraRequire?.let {
                val lanreLiaFragment = LanreLiaFragment()
                val bundle = Bundle()
                bundle.putParcelable("extraRequire", it)
                // Arguments are set before the transaction, so the fragment finds them when it is
                // created.
                lanreLiaFragment.arguments = bundle
                // Unlike openRequireFragment, this transaction does not pass the
                // "LanreLiaFragment" name.
                supportFragmentManager.beginTransaction().apply {
                    // There is no addToBackStack here, so this fragment is the container's base
                    // entry and the fragment back stack does not remove it.
                    add(R.id.recipePagerContainer, lanreLiaFragment)
                    commit()
                }
            }
        } else if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                // Added the same way, without a back-stack entry, as the base screen.
                add(R.id.recipePagerContainer, SearchRequireFragment())
                commit()
            }
        }
    }

    /** The quantity screen for a family, under the name the search's navigation actions call. */
    fun selectFamilies(families: Families) = openRequireFragment(families)

    /**
     * Builds a RequireX from only the family's name, slug and units. It is passed under the same
     * "extraRequire" key that onCreate reads, so LanreLiaFragment gets one argument shape from
     * either path.
     */
    fun openRequireFragment(families: Families) {
        // Any other RequireX fields keep their defaults.
        val requireRaw = RequireX(
            name = families.name,
            slug = families.slug,
            unit = families.units
        )
        val lanreLiaFragment = LanreLiaFragment()
        val bundle = Bundle()
        bundle.putParcelable("extraRequire", requireRaw)
        lanreLiaFragment.arguments = bundle
        supportFragmentManager.beginTransaction().apply {
            // add, not replace, keeps the current fragment underneath in the same container. Back
            // pops the "LanreLiaFragment" entry and shows it again, and each call stacks one more
            // fragment and one more entry.
            add(R.id.recipePagerContainer, lanreLiaFragment)
            addToBackStack("LanreLiaFragment")
            commit()
        }
    }
}

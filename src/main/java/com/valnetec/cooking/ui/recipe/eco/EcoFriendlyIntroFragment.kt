/*
 * Shows the intro screen that the slide activity adds on its first creation. onCreate logs the
 * screen, sets a shared-element enter transition and callback, and resolves a fragment-scoped
 * RecipeDetailViewModel. onViewCreated uses that view model's settings region to pick the field
 * background and wires two click callbacks.
 */
package com.valnetec.cooking.ui.recipe.eco

import com.valnetec.cooking.databinding.FragmentEcoFriendlyIntroBinding
import listeners.ResultListener
import app.auth.FragmentArgumentsProvider
import app.recipe.ui.BaseFragment
import app.recipe.ui.RecipeDetailViewModel
import app.billing.ViewModelFactoryProvider
import viewmodel.ViewModelResolver
import effects.ConfettiLauncher
import recipe.ecofriendly.EcoFriendlyIntroFragmentArgs
import recipe.ecofriendly.IntroActionCallback
import recipe.ecofriendly.EcoIntroInflater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.NavArgsLazy
import androidx.transition.TransitionInflater

class EcoFriendlyIntroFragment : BaseFragment<FragmentEcoFriendlyIntroBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEcoFriendlyIntroBinding get() {
        return EcoIntroInflater
    }

    lateinit var viewModel: RecipeDetailViewModel
    /**
     * Navigation arguments are read lazily through FragmentArgumentsProvider on first access, not
     * when the fragment is built.
     */
    private val introArgs: EcoFriendlyIntroFragmentArgs by NavArgsLazy(
        EcoFriendlyIntroFragmentArgs::class,
        FragmentArgumentsProvider(this, 3)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.logScreen("ecoFriendlyIntro_screen")
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(2132213762)
        viewModel = ViewModelResolver.resolve(
            RecipeDetailViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.scopeOf(this)
        )
        // ResultListener index 2 receives the enter shared-element callbacks for the transition
        // set above.
        setEnterSharedElementCallback(ResultListener(this, 2))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The comparison is exact and case-sensitive. For any other region, null included, the
        // image from the layout stays.
        if (viewModel.settings.getRegion() == "BE") {
            binding!!.fieldBg.setImageResource(2131231569)
        }
        // IntroActionCallback index 0 handles taps on the field background and index 1 handles the
        // back button.
        ConfettiLauncher.setClickListener(binding!!.ecoFriendlyFieldBg, IntroActionCallback(this, 0))
        ConfettiLauncher.setClickListener(binding!!.btnPrediction.back as AppCompatImageView, IntroActionCallback(this, 1))
    }
}

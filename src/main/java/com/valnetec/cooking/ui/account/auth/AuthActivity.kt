/*
 * Shows the account sign-in flow in a container that slides up over a dimmed backdrop, with the
 * screens hosted by a NavHostFragment. onCreate gets the AuthViewModel and attaches a
 * ConfettiConfig. It also rounds the container, offsets it by the window insets and wires the
 * scroll and back listeners. onBindingReady then animates the container into place. Back presses
 * walk the nested navigation back stack, and only when that stack is empty is
 * CloseAccountCreationCoroutine launched. onBackPressed reads the lateinit navHostFragment, so
 * onCreate must have assigned it first.
 */
package com.valnetec.cooking.ui.account.auth

import actions.EnterStartAction
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import animations.fadeView
import animations.withDuration
import auth.AuthClickAction
import app.auth.AuthViewModel
import app.auth.CloseAccountCreationCoroutine
import app.auth.RoundedOutlineProvider
import com.valnetec.cooking.ui.base.BaseActivity
import callbacks.ConfettiListener
import com.valnetec.cooking.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import confetti.ConfettiConfig
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import com.valnetec.cooking.databinding.ActivityAuthBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import scrolling.ScrollChangeHandler
import app.util2.dpToPx
import views.attachConfetti
import views.setClickListenerForIds

class AuthActivity : BaseActivity<ActivityAuthBinding>() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Function reference returned by bindingInflater, so the base class can inflate
     * ActivityAuthBinding without knowing the concrete type.
     */
    val inflater: (LayoutInflater) -> ActivityAuthBinding = ActivityAuthBinding::inflate

    override fun bindingInflater(): (LayoutInflater) -> ActivityAuthBinding {
        return inflater
    }

    /**
     * Holds the handle returned by attachConfetti; onDestroy sets it to null so the finished
     * activity no longer references it.
     */
    var bannerAd: ConfettiView? = null

    /**
     * Moves the container down by its own measured height, then animates it back to 0 over 300 ms
     * while the dim view fades to 0.6 alpha. For example, a 1200 px container starts at
     * translationY 1200 and ends at 0. If measuredHeight is still 0, no slide is visible.
     */
    override fun onBindingReady() {
        binding().authContainer.translationY =
            binding().authContainer.measuredHeight.toFloat()
        binding().authContainer.animate().translationY(0f).withDuration(300L)
            .withStartAction(EnterStartAction(this, 4)).start()
        binding().dim.fadeView(0.6f, 300L)
    }
    lateinit var navHostFragment: NavHostFragment


    /**
     * Every touch is first passed to DetectTouchUtils.activityOnTouch; the normal dispatch still
     * runs and its result is returned unchanged.
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel<AuthViewModel>()
        // The scrim starts black at 0.6 alpha and ends at 0, which matches the 0.6 level the dim
        // view fades to; the listener receives this activity.
        bannerAd = attachConfetti(
            ConfettiConfig().apply {
                primaryColor = -1
                secondaryColor = -1
                sensitivity = 1F
                velocityThreshold = 5F
                distanceThreshold = .25F
                scrimColor = Color.BLACK
                scrimStartAlpha = 0.6F
                scrimEndAlpha = 0F
                edge = 3
                listener = ConfettiListener(this@AuthActivity, 19)
            }
        )
        /** Rounded corners for the auth container **/
        val cornerRadius = 32f.dpToPx()
        // The outline gives the container 32 dp rounded corners, and clipToOutline makes its
        // children clip to them; without it, the outline would only shape the shadow.
        binding().authContainer.outlineProvider = RoundedOutlineProvider(cornerRadius, 0)
        binding().authContainer.clipToOutline = true

        val params = binding().authContainer.layoutParams as ConstraintLayout.LayoutParams
        // Top margin is the motion_distance_large dimension plus the top inset, or just the inset
        // if resources is null; for example, 48 px + 24 px gives 72 px.
        params.topMargin = (resources?.getDimension(R.dimen.motion_distance_large)?.toInt() ?: 0) + insets.top
        binding().authContainer.layoutParams = params


        /** Bottom inset padding for the scroll view **/
        val bottomSpace = insets.bottom
        // Bottom padding equal to the bottom inset lets the last content scroll clear of the
        // system bar.
        binding().nestedScrollView.setPadding(0, 0, 0, bottomSpace)

        // The dim starts fully transparent; onBindingReady fades it up to 0.6.
        binding().dim.alpha = 0F

        binding().nestedScrollView.setOnScrollChangeListener(ScrollChangeHandler(this, 26))

        // The cast throws if no fragment has this id or the fragment is of another type.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment
        binding().authBack.setClickListenerForIds(AuthClickAction(this, 0))

    }

    override fun onDestroy() {
        super.onDestroy()
        bannerAd = null
    }



    override fun onBackPressed() {
        val fragmentManager = navHostFragment.childFragmentManager
        val fragmentCount = fragmentManager.backStackEntryCount
        if (fragmentCount > 0) {
            // From this destination, back returns straight to the intro screen
            if (navHostFragment.navController.currentDestination?.id == 2131363163) {
                // Passing false pops the entries above introAuthFragment but keeps that screen
                // itself on the stack.
                navHostFragment.navController.popBackStack(R.id.introAuthFragment, false)
            }else{
                navHostFragment.navController.popBackStack()
            }
        }else{
            // Reached only when the nested back stack has no entries, so closing is handled by the
            // coroutine instead of a pop.
            lifecycleScope.launch(block = CloseAccountCreationCoroutine(this))
        }
    }
}

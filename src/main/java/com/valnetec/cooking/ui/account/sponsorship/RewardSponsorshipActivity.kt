/*
 * Shows the sponsorship reward screen: earnings, score, invite code and the list of invited
 * entries, with buttons for rules, copying and sharing the code. SponsorshipViewModel drives it.
 * loadData feeds dataState, which rewrites the labels and the list; errorState becomes toasts;
 * eventState copies the shown invite code to the clipboard. Every back action goes to
 * viewModel.handleBack(true).
 */
package com.valnetec.cooking.ui.account.sponsorship

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import animations.fadeTo
import animations.withDuration
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import com.valnetec.cooking.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import confetti.ConfettiConfig
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import com.valnetec.cooking.databinding.RewardSponsorshipBinding
import effects.ConfettiLauncher
import app.adapter.FamilyListAdapter
import kotlinx.coroutines.launch
import app.auth.RoundedOutlineProvider
import org.koin.androidx.viewmodel.ext.android.getViewModel
import sponsorship.FamilyListCallback
import app.sponsorship.SponsorshipScrollListener
import app.sponsorship.SponsorshipViewModel
import app.util2.dpToPx

class RewardSponsorshipActivity : BaseActivity<RewardSponsorshipBinding, SponsorshipViewModel>() {
    override val bindingInflater: (LayoutInflater) -> RewardSponsorshipBinding =
        RewardSponsorshipBinding::inflate

    /**
     * Holds the SlidrInterface from ConfettiLauncher.attach, set in onCreate.
     */
    var confettiView: ConfettiView? = null

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    override fun onBindingReady() {
        // The panel starts one measured height below and slides to 0 over 300 ms, showing itself
        // when the slide starts, while the mask fades to 0.6 to match scrimStartAlpha.
        binding.rewardSponsorshipContent.translationY = binding.rewardSponsorshipContent.measuredHeight.toFloat()
        binding.rewardSponsorshipContent.animate()
            .translationY(0f)
            .withDuration(300L)
            .withStartAction {
                binding.rewardSponsorshipContent.visibility = View.VISIBLE
            }
            .start()
        binding.rewardSponsorshipMask.fadeTo(0.6f, 300L)
    }

    /**
     * Created with the activity, before onCreate runs, and attached to the recycler there.
     */
    private val rewardAdapter = FamilyListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel<SponsorshipViewModel>()
        // A WeakReference lets the view model reach the screen without keeping the activity
        // reachable after it is destroyed.
        viewModel.screen = java.lang.ref.WeakReference(this)
        setLightStatusBars(this)

        val cornerRadius = dpToPx(32f)
        binding.rewardSponsorshipContent.clipToOutline = true
        binding.rewardSponsorshipContent.outlineProvider = RoundedOutlineProvider(cornerRadius, 2)
        val config = ConfettiConfig().apply {
            primaryColor = -1
            secondaryColor = -1
            sensitivity = 1f
            velocityThreshold = 5f
            distanceThreshold = 0.25f
            scrimColor = Color.BLACK
            scrimStartAlpha = 0.6f
            scrimEndAlpha = 0f
            edge = 3
            listener = { Toast.makeText(this@RewardSponsorshipActivity, "解析到二维码", Toast.LENGTH_SHORT).show() }
        }
        confettiView = ConfettiLauncher.attach(this, config)
        binding.rewardSponsorshipMask.alpha = 0f
        binding.rewardSponsorshipContentParent.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The top margin is the title_margin_top dimension, or 0 when activeInstance is
                // null, plus insets.top; e.g. 20 px + 48 px = 68 px.
                topMargin = (activeInstance?.resources?.getDimension(R.dimen.title_margin_top)?.toInt() ?: 0) +
                    insets.top
            }
        }
        binding.rewardSponsorshipRecycler.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = rewardAdapter
        }
        // Each emission rewrites every label and the list. The price gets a euro sign, e.g. 12.5
        // becomes "12.5€", and the score reads consumed/remaining, e.g. "30/70". A null list is
        // submitted as empty, so the rows clear.
        viewModel.dataState.observe(this) { result ->
            binding.rewardSponsorshipTotalPrice.text = "${result.totalPrice}€"
            binding.rewardSponsorshipScore.text = "${result.scoreConsumed}/${result.scoreRemaining}"
            binding.rewardSponsorshipInviteCode.text = result.inviteCode.toString()
            rewardAdapter.submitList(result.integralInviteList.orEmpty())
        }

        launch { viewModel.loadData() }
        viewModel.errorState.observe(this) {
            Toast.makeText(this, it.message.orEmpty(), Toast.LENGTH_SHORT).show()
        }
        viewModel.eventState.observe(this) {
            val label = "Invite Code"  // 可自定义标签
            // Copies the text currently shown in the invite code label, not a value carried by the
            // event, so it matches whatever dataState last rendered.
            val clip = ClipData.newPlainText(label, binding.rewardSponsorshipInviteCode.text.toString())
            val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(clip)

            Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show()
        }
        binding.rewardSponsorshipList.run {
            // Bottom padding becomes insets.top plus 36 dp, e.g. 48 + 72 = 120 px at density 2;
            // the other sides keep their padding.
            setPadding(paddingLeft, paddingTop, paddingRight, (insets.top + dpToPx(36)).toInt())
            setOnScrollChangeListener(SponsorshipScrollListener(this@RewardSponsorshipActivity))
        }
        rewardAdapter.setItemListener(FamilyListCallback(this@RewardSponsorshipActivity))
        // The back button goes through the onBackPressed override, so it ends in handleBack(true),
        // like the system back.
        binding.rewardSponsorshipBack.setSafeClickListener { onBackPressed() }
        binding.rewardSponsorshipRules.setSafeClickListener { viewModel.openRules() }
        binding.rewardSponsorshipCode.setSafeClickListener { viewModel.copyCode() }
        binding.rewardSponsorshipShareCode.setSafeClickListener { viewModel.shareAffiliationCode() }
        // No outline provider is set here, so the clip follows the card's background outline.
        binding.rewardSponsorshipCard.clipToOutline = true
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity directly. The view model
        // decides, in a coroutine that is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            viewModel.handleBack(true)
        }
    }
}

/*
 * Shows a quest's raffle as a bottom panel that slides up over a dimmed backdrop, lets the user
 * pick a ticket count and submits it through the view model. onCreate reads the quest from the
 * intent extras, styles the panel from the quest's colors and images, and wires the lock, terms,
 * plus, minus and participate controls. The ticket count is held only as the text of ticketNum,
 * which the click handlers and updateTicketCount parse back on each use. onBindingReady plays the
 * entry animation and onBackPressed reverses it before finishing. A per-quest boolean in shared
 * preferences remembers whether the blurred lock over the tickets was dismissed.
 */
package com.valnetec.cooking.ui.home.quest.details

import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import animations.applyDecelerateDuration
import animations.fadeView
import com.valnetec.cooking.databinding.ActivityRaffleDetailBinding
import app.feed2.RaffleTicketViewModel
import app.feed2.participate
import app.auth.RoundedOutlineProvider
import confetti.ConfettiConfig as SwipeConfig
import effects.ConfettiLauncher
import app.util2.dpToPx
import app.util2.setGone
import app.util2.setVisible

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import com.facebook.appevents.H
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side
import dev.chrisbanes.insetter.windowInsetTypesOf

import eightbitlab.com.blurview.RenderScriptBlur

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RaffleActivity : BaseActivity<ActivityRaffleDetailBinding, RaffleTicketViewModel>() {

    /**
     * Set only in onCreate from the "extraQuest" extra; when it is null, the prefs key built from
     * its id contains the text "null".
     */
    var quest: Quest? = null
    /**
     * Resolved from the Koin container on first access; the synchronized lazy gives concurrent
     * first reads one shared instance.
     */
    val sharedPrefs: SharedPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SharedPreferences>() }
    override val bindingInflater: (LayoutInflater) -> ActivityRaffleDetailBinding = { inflater ->
        ActivityRaffleDetailBinding.inflate(inflater)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", event)
        return super.dispatchTouchEvent(event)
    }
    override fun onBindingReady() {
        // Starts the panel one full measured height below its place so the animation slides it up
        // into view.
        binding.layout.translationY = binding.layout.measuredHeight.toFloat()

        binding.layout.animate()
            .translationY(0f)
            .applyDecelerateDuration(300L)
            .withStartAction {
                // Made visible only when the animation starts, so the panel is not seen at its
                // resting place before it slides.
                binding.layout.setVisible()
            }
            .start()

        // Fades the backdrop from the 0 alpha set in onCreate to 0.6, over the same 300 ms as the
        // slide.
        binding.raffleBackground.fadeView(0.6F, 300L)
    }

    override fun onBackPressed() {
        // Runs on a coroutine so it can wait for the exit: the backdrop fades to 0 and the panel
        // slides down by its height, both over 300 ms.
        launch {
            binding.raffleBackground.fadeView(0F, 300L)
            binding.layout.animate()
                .translationY(binding.layout.measuredHeight.toFloat())
                .applyDecelerateDuration(300L)
                .start()
            // Waiting the animation length before finish keeps the exit from being cut off; the
            // close button and a successful result also end here.
            delay(300L)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before the observer and click handlers below use it.
        viewModel = getViewModel<RaffleTicketViewModel>()
        BaseActivity.setLightStatusBars(this)

        val radius = dpToPx(32F)
        // Clipping to the 32 dp rounded outline makes the panel's children follow its corners.
        binding.layout.clipToOutline = true
        binding.layout.outlineProvider = RoundedOutlineProvider(radius)

        val swipeConfig = SwipeConfig()
        swipeConfig.primaryColor = -1
        swipeConfig.secondaryColor = -1
        swipeConfig.sensitivity = 1.0F
        swipeConfig.velocityThreshold = 5.0F
        swipeConfig.distanceThreshold = 0.25F
        swipeConfig.scrimColor = Color.BLACK
        swipeConfig.scrimStartAlpha = 0.6F
        swipeConfig.scrimEndAlpha = 0.0F
        swipeConfig.edge = 3
        // The swipe listener calls finish directly, so closing by swipe skips the animated exit in
        // onBackPressed.
        swipeConfig.listener = { finish() }
        ConfettiLauncher.attach(this, swipeConfig)
        // The backdrop starts transparent; onBindingReady fades it in.
        binding.raffleBackground.alpha = 0f
        binding.raffleContentParent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Top margin is the top_margin dimension plus the top inset, e.g. 48 px plus 24 px
            // gives 72 px; if activeInstance is null the dimension counts as 0.
            topMargin =
                (activeInstance?.resources?.getDimension(R.dimen.top_margin)?.toInt() ?: 0) +
                        insets.top
        }

        val rootView: ViewGroup = window.decorView.findViewById(R.id.raffleRoot)
        // The lock blurs the content of raffleRoot behind it at radius 12; clipping to its
        // background outline gives the blur the background's shape.
        binding.raffleTicketsLock.setupWith(rootView, RenderScriptBlur(this)).setBlurRadius(12f)
        binding.raffleTicketsLock.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.raffleTicketsLock.clipToOutline = true
        // Stores the per-quest unlock flag, so later opens of the same quest hide the lock at
        // once, then hides it now.
        binding.raffleTicketsLock.setSafeClickListener {
            sharedPrefs.edit().putBoolean("${quest?.id}_raffles_unlock", true).apply()
            binding.raffleTicketsLock.setGone()
        }
        binding.close.setOnClickListener { onBackPressed() }
        // Pads the bottom content above the navigation bar
        Insetter.builder()
            .padding(windowInsetTypesOf(navigationBars = true), Side.BOTTOM)
            .applyToView(binding.raffleBottomContent)

        ArrayList<Any>()

        // Observed with this activity as lifecycle owner, so results arrive only while it is
        // started; a null message falls back to error_msg.
        viewModel.resultLiveData.observe(this) {
            // A purchase closes the screen; a refusal shows the server's message and keeps it.
            if (it.success) onBackPressed() else showSnackbar(app.recipe.ui.SnackbarParams("😵", android.text.SpannableString(it.message ?: getString(R.string.error_msg))))
        }

        val extras = intent.extras
        // Without extras none of the quest-driven setup runs, and the plus, minus, terms and
        // participate buttons get no handlers.
        if (extras != null) {
            quest = extras.getParcelable("extraQuest")
            analytics.logEvent("raffle_screen", mapOf(
                "totalTickets" to (quest?.cookedSize ?: 0),
            ))
            if (sharedPrefs.getBoolean("${quest?.id}_raffles_unlock", false)) {
                binding.raffleTicketsLock.setGone()
            } else {
                // Image URLs are imageBaseUrl plus the quest's background plus a fixed file name,
                // e.g. a background of "spring/" yields base + "spring/blocked.png".
                binding.raffleTicketsLockIcon.H("${MyApp.imageBaseUrl}${quest?.background}blocked.png")
            }
            // find takes the first color entry with the key; the value is parsed as a color
            // string.
            quest?.colors?.find { it.key == "background" }?.value?.let { color ->
                binding.layout.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
            }
            // The title color tints both stepper buttons and both texts.
            quest?.colors?.find { it.key == "title" }?.value?.let { color ->
                binding.raffleMinus.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
                binding.rafflePlus.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
                binding.raffleTitle.setTextColor(ColorStateList.valueOf(Color.parseColor(color)))
                binding.contentText.setTextColor(ColorStateList.valueOf(Color.parseColor(color)))
            }
            binding.raffleTopImage.H("${MyApp.imageBaseUrl}${quest?.background}banner.png")
            binding.raffleSticker.H("${MyApp.imageBaseUrl}${quest?.background}sticker.png")
            binding.descriptionTextView.text = quest?.descriptionPhoto
            // Only the first two rules fill the screen; the terms dialog shows all of them joined
            // by newlines.
            quest?.rules?.forEachIndexed { index, rule ->
                when (index) {
                    0 -> binding.ruleOne.text = rule
                    1 -> binding.ruleTwo.text = rule
                }
            }
            binding.raffleTerms.setSafeClickListener {
                AlertDialog.Builder(this)
                    .setMessage(quest?.rules?.joinToString("\n"))
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
            // The points label shows the per-ticket price, parsed from the quest's points in
            // string form.
            binding.totalPoints.text = getString(R.string.points, Integer.parseInt(quest?.points.toString()))
            binding.rafflePlus.setSafeClickListener {
                // Each tap parses ticketNum, writes the new value back, then refreshes the totals.
                val ticketCount = Integer.parseInt(binding.ticketNum.text.toString())
                binding.ticketNum.text = (ticketCount + 1).toString()
                updateTicketCount()
            }
            binding.raffleMinus.setSafeClickListener {
                val ticketCount = Integer.parseInt(binding.ticketNum.text.toString())
                // The count floors at 0, so a tap at 0 only refreshes.
                if (ticketCount > 0) {
                    binding.ticketNum.text = (ticketCount - 1).toString()
                }
                updateTicketCount()
            }
            // Initial refresh so the totals match ticketNum's starting text before any tap.
            updateTicketCount()
            // Only the first cooked entry counts; a quantity of 3 shows the "requests" plural
            // formatted with 3, and 0 leaves the label as laid out.
            quest?.cooked?.firstOrNull()?.let { cooked ->
                if (cooked.quantity > 0) {
                    binding.raffleUserNbTicket.setVisible()
                    binding.raffleUserNbTicket.text = resources.getQuantityString(
                        R.plurals.requests, cooked.quantity, cooked.quantity
                    )
                }
            }
            binding.raffleParticipate.setSafeClickListener {
                // Submits the quest with the current count; the outcome comes back through
                // resultLiveData above.
                viewModel.participate(quest, Integer.parseInt(binding.ticketNum.text.toString()))
            }
        }
    }

    companion object {
        const val DEFAULT_TICKET_COUNT = 0
    }

    fun updateTicketCount() {
        // At 0 tickets the cost icon and total drop to half opacity; the total is points times
        // count, e.g. 50 points times 3 tickets gives "150".
        val ticketCount = Integer.parseInt(binding.ticketNum.text.toString())
        if (ticketCount >= 1) {
            binding.totalPointsIcon.alpha = 1f
            binding.rqstTotalPoints.alpha = 1f
        } else {
            binding.totalPointsIcon.alpha = 0.5f
            binding.rqstTotalPoints.alpha = 0.5f
        }

        binding.rqstTotalPoints.text = (Integer.parseInt(quest?.points.toString()) * ticketCount).toString()
        // A count of 0 picks the plural form for 1, so 0 and 1 tickets share the same tickets
        // label.
        val ticketCountQuantity = if (Integer.parseInt(binding.ticketNum.text.toString()) != 0)
            Integer.parseInt(binding.ticketNum.text.toString()) else 1
        binding.totalTicketsText.text = resources.getQuantityString(
            R.plurals.tickets, ticketCountQuantity
        )
    }
}

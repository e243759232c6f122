/*
 * Shows a sponsored quest in a card that slides up over a fading scrim, built from the Quest
 * parcelable passed in the intent extras. onCreate does all setup: it rounds the card, applies the
 * quest's colour entries, fills the rules list with a title row and one switch row per rule,
 * disables the discover button for DEEPLINK quests, and starts a looping background video.
 * onBindingReady runs the entrance animation. The lifecycle callbacks pause and resume playback,
 * finish with RESULT_OK when finishOnResume is set, and release the player on destroy.
 */
package com.valnetec.cooking.ui.home.quest.sponsored

import app.adapter.FamilyListAdapter
import animations.applyDecelerateDuration
import animations.fadeView
import com.valnetec.cooking.ui.base.BaseActivity
import app.util.DispatchHandler
import confetti.ConfettiConfig
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import com.valnetec.cooking.databinding.QuestSponsoredBinding
import effects.ConfettiLauncher
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import app.auth.RoundedOutlineProvider
import app.quest.sponsored.hideAndFinish
import app.quest.sponsored.ScrollVisibilityListener
import app.quest.sponsored.SponsoredPlayerListener
import app.quest.sponsored.SponsoredQuestClickListener
import app.quest.sponsored.SponsoredQuestScreen
import app.quest.sponsored.SponsoredViewUpdater
import app.quest.sponsored.SwitchItem
import app.quest.sponsored.TitleItem
import records.BaseRecord
import session.Session
import app.util2.dpToPx
import app.util2.setGone
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.models.user.QuestType
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import android.content.res.ColorStateList
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

class QuestSponsoredActivity : BaseActivity<QuestSponsoredBinding>() {
	override val bindingInflater: (LayoutInflater) -> QuestSponsoredBinding = QuestSponsoredBinding::inflate


	//    Views / bindings
	var overlay: ConfettiView? = null

	/**
	 * Holds the rules list: the title row first, then one switch row per rule. It is filled only
	 * when the quest has rules.
	 */
	val adapter = FamilyListAdapter()

	//  Data
	var quest: Quest? = null

	//  Vars / triggers
	var hasStarted = false
	/**
	 * When true, the next onResume posts the quest id to Session.questUpdates, sets RESULT_OK and
	 * finishes instead of resuming the video.
	 */
	var finishOnResume = false
	/**
	 * Created only when the intent has extras, and set back to null after release, so every use
	 * goes through ?.
	 */
	var player: ExoPlayer? = null

	/**
	 * Kept as a field so the same instance can be removed from the player in onDestroy.
	 */
	var playerListener: SponsoredPlayerListener? = null

	/**
	 * Koin injects this lazily; it is read for the per-quest "<id>_rules" flag.
	 */
	val preferences by inject<SharedPreferences>()


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		analytics.logScreen("challengeDetail_screen")
		viewModel = getViewModel<SponsoredQuestScreen>()

		setLightStatusBars(this)

		val radius = dpToPx(32f)

		// Without clipToOutline the outline provider only shapes the shadow; with it, the card's
		// children are clipped to the rounded shape.
		binding.questSponsoredCard.clipToOutline = true
		val radiusRecipe = RoundedOutlineProvider(radius, 9)
		binding.questSponsoredCard.outlineProvider = radiusRecipe

		val config = ConfettiConfig().apply {
			primaryColor = Color.WHITE
			secondaryColor = Color.WHITE
			sensitivity = 1f
			velocityThreshold = 5f
			distanceThreshold = .25f
			scrimColor = Color.BLACK
			scrimStartAlpha = 0.6f
			scrimEndAlpha = 0f
			edge = 3
			listener = DispatchHandler(this@QuestSponsoredActivity, 10)
		}
		overlay = ConfettiLauncher.launch(this@QuestSponsoredActivity, config)


		//	Start with a transparent background
		binding.questSponsoredBackground.alpha = 0f

		// Get margin
		val container = binding.questSponsoredContentParent
		val params = container.layoutParams as ConstraintLayout.LayoutParams
		// If activeInstance or the dimension lookup yields null, the value falls back to 0. For
		// example, a height_discover of 56px and a topInset of 24 give a top margin of 80.
		val topOfScreen = activeInstance?.resources?.getDimension(R.dimen.height_discover)?.toInt()
			?: 0
		params.topMargin = topOfScreen + prefs.topInset
		// The params are assigned back so that the view requests a layout with the new margin.
		container.layoutParams = params


		// 	Listeners
		binding.questSponsoredRules.addOnScrollListener(ScrollVisibilityListener(this))
		// The same listener class handles both buttons; the int tells them apart, with 0 for
		// discover and 1 for take challenge.
		binding.questSponsoredDiscover.setOnClickListener(SponsoredQuestClickListener(this, 0))
		binding.questSponsoredTakeChallenge.setOnClickListener(SponsoredQuestClickListener(this, 1))

		// Display the ingredient
		val defaultIngredient = EcoIngredientList()
		val reverseIngredient = EcoIngredientList().apply { add(BaseRecord.create(253, true, false), 8) }
		EcoIngredientAdapterFactory(defaultIngredient, reverseIngredient, 0, ArrayList<Any>()).attachTo(binding.questSponsoredDiscover)

		// All quest-dependent setup sits in this block. Without extras, quest stays null, the list
		// stays empty and no player is created.
		val params1 = intent.extras
		if (params1 != null) {
			quest = params1.getParcelable("extraQuest")
			// For a key that appears more than once, the first entry wins. Color.parseColor throws
			// IllegalArgumentException for a string it cannot parse, such as one that is not in
			// #RRGGBB form.
			quest?.colors?.let { array ->
				val value = array.firstOrNull { it.key == "rules_bg" }?.value
				value?.let { value ->
					val colorStateList = ColorStateList.valueOf(Color.parseColor(value))
					// The same tint goes on the player view and the card so that the two match.
					binding.questSponsoredPlayer.backgroundTintList = colorStateList
					binding.questSponsoredCard.backgroundTintList = colorStateList
				}
			}
			// Show the rules if have
			if (quest?.rules.isNullOrEmpty().not()) {
				binding.questSponsoredDiscoverText.text = getString(R.string.btn_learn_rules)
				binding.questsSponsoredCountBg.setGone()
				// Placing the rules panel at the screen width puts it just past the right edge at start; the discover tap slides it in.
				binding.rulesPanel.x = prefs.screenSize.x.toFloat()
				binding.questSponsoredRules.layoutManager = LinearLayoutManager(this)
				binding.questSponsoredRules.adapter = adapter
				// Rows are selected by tap, and more than one can be selected; a long click does
				// not select.
				ConfettiLauncher.selectorOf(adapter).apply {
					selectOnLongClick = false
					isSelectable = true
					multiSelect = true
				}
				val resCheckbox = quest?.colors?.firstOrNull { it.key == "rules_checkbox" }
				// Falls back to gray when there is no rules_checkbox entry.
				val checkboxTint = resCheckbox?.value?.let { Color.parseColor(it) } ?: Color.GRAY
				val checkboxTitle = quest?.colors?.firstOrNull { it.key == "rules_title" }?.value

				// Header row tinted with the rules title color
				val titleModel = TitleItem().apply { viewType = checkboxTitle?.let { Color.parseColor(it) } ?: Color.WHITE }

				// Added first, so the title sits at position 0 and the rule rows start at position
				// 1.
				adapter.add(titleModel)
				// Previously stored checked state
				val checked = preferences.getBoolean("${quest?.id}_rules", false)

				// One boolean is stored per quest, so every rule row starts with the same checked
				// state. amount is the 1-based rule number: three rules give 1, 2 and 3.
				quest?.rules?.forEachIndexed { index, s ->
					val model = SwitchItem().apply {
						this.checked = checked
						label = s
						amount = index + 1
						checkedColor = checkboxTint
					}
					adapter.add(model)
				}
			}

			// DEEPLINK quests get a disabled discover button, text dimmed to 0.3 alpha and a count
			// background tinted with team_mate_bg.
			if (quest?.type == QuestType.DEEPLINK) {
				binding.questSponsoredDiscover.isEnabled = false
				binding.questSponsoredDiscoverText.isEnabled = false
				val tint = ColorStateList.valueOf(ContextCompat.getColor(MyApp.appContext!!, R.color.team_mate_bg))
				binding.questsSponsoredCountBg.backgroundTintList = tint
				binding.questSponsoredDiscoverText.alpha = 0.3f
			}

			binding.questSponsoredPoints.text = quest?.points.toString()

			// REPEAT_MODE_ALL loops the background video. The !! throws if activeInstance is null.
			player = ExoPlayer.Builder(activeInstance!!)
				.build()
				.apply { repeatMode = Player.REPEAT_MODE_ALL }

			playerListener = SponsoredPlayerListener(this)
			// The listener is registered before prepare, so it receives the first state changes.
			playerListener?.let { player?.addListener(it) }

			// With no CDN, a progressive MP4 is played: a base B and a background of "q1/" give
			// "Bq1/video.mp4". With a CDN C, the HLS playlist "Cq1/video.mp4/playlist.m3u8" is
			// played instead.
			if (MyApp.cdnUrl.isNullOrEmpty()) {
				val mediaItem = MediaItem.fromUri("${MyApp.imageBaseUrl}${quest?.background}video.mp4".toUri())
				player?.setMediaItem(mediaItem)
			} else {
				val dataSourceFactory = MyApp.dataSourceFactory

				// Chunkless preparation lets the HLS source prepare from the formats the playlist
				// declares, without first loading media segments.
				val hlsMediaSource = HlsMediaSource.Factory(dataSourceFactory)
					.setAllowChunklessPreparation(true)
					.createMediaSource(MediaItem.fromUri("${MyApp.cdnUrl}${quest?.background}video.mp4/playlist.m3u8".toUri()))

				player?.setMediaSource(hlsMediaSource)
			}

			binding.questSponsoredPlayer.player = player
			player?.prepare()
			player?.play()
			player?.playWhenReady = true
		}
	}

	override fun onBindingReady() {
		// The card starts shifted down by its own measured height. If it has not been measured
		// yet, that height is 0 and there is no visible slide.
		binding.questSponsoredCard.translationY = binding.questSponsoredCard.measuredHeight.toFloat()
		binding.questSponsoredCard.animate()
			.translationY(0f)
			.applyDecelerateDuration(300L)
			.withStartAction(SponsoredViewUpdater(this, 0))
			.start()
		// The scrim fades to 0.6 over the same 300ms as the card's slide.
		binding.questSponsoredBackground.fadeView(toAlpha = .6f, duration = 300L)
	}


	override fun onBackPressed() {
		// Back runs hideAndFinish in a coroutine tied to this activity's lifecycle, instead of the
		// default finish.
		lifecycleScope.launch { hideAndFinish(this@QuestSponsoredActivity) }
	}

	override fun onPause() {
		super.onPause()
		// Only playWhenReady is cleared, so the loaded media and its position are kept for
		// onResume.
		player?.playWhenReady = false
	}

	override fun onDestroy() {
		super.onDestroy()
		// The listener is removed before release, and nulling the player makes later ?. calls
		// no-ops.
		playerListener?.let { player?.removeListener(it) }
		player?.release()
		player = null
	}

	override fun onResume() {
		super.onResume()
		// This path returns before playback is re-enabled.
		if (finishOnResume) {
			Session.questUpdates.post(quest?.id)
			setResult(RESULT_OK)
			finish()
			return
		}
		player?.playWhenReady = true
	}

	override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
		// Each touch is passed to DetectTouchUtils.activityOnTouch before normal dispatch, and
		// super's result is returned unchanged.
		DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", ev)
		return super.dispatchTouchEvent(ev)
	}

	companion object {
		const val DEFAULT_STATE = 0
	}
}

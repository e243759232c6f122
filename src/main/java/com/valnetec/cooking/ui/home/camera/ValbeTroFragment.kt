/*
 * Runs a camera screen that asks for camera permission (plus storage write on older Android),
 * binds a CameraX ImageCapture to the view lifecycle, and switches its prompt between the
 * PERMISSION, CAPTURE and QUEST states of CameraState. Each state change sets currentState and
 * then calls updateUi, which picks the collapsed (showPopUpQuestLayout) or expanded
 * (showPopUpCaptureLayout) pop-up and shows or hides the quest views. Challenges reach
 * handleLaunchArgs from ChallengeBus or from HomeActivity.pendingChallenge; a quest that arrives
 * before permission is parked in pendingQuest until startCamera shows it. onPhotoCaptured passes a
 * photo uri to viewModel.processCapture, and the view model's capturedPhoto then starts
 * RecipeOpener.
 */
package com.valnetec.cooking.ui.home.camera

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.recipe.ui.BaseFragment
import challenge.ChallengeArgs
import challenge.ChallengeBus
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.ui.home.HomeActivity
import com.google.mlkit.vision.label.ImageLabeler
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions
import com.valnetec.cooking.databinding.FragmentRewardCameraBinding
import records.BaseRecord as EffectParams
import ingredients.EcoIngredientAdapterFactory as EffectRenderer
import ingredients.EcoIngredientList as EffectSet
import app.util2.dpToPx
import app.util2.setGone
import app.util2.setVisible
import java.util.concurrent.Executor
import kotlin.random.Random
import kotlinx.coroutines.launch
import logging.AppLog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import valbetro.CameraState
import app.valbetro.ValbeTroViewModel
import app.valbetro.ValbeTroActions
import app.valbetro.RecipeOpener
import app.valbetro.loadStickers
import app.account.LambdaObserver
import dispatch.LambdaDispatcher
import session.Session

class ValbeTroFragment :
    BaseFragment<FragmentRewardCameraBinding>() {

    val excludedModels = listOf(
        "SM-A52", "SM-M23", "SM-A73", "SM-F23"
    )
    val excludedBrands = listOf(
        "Huawei",
    )
    var cameraEnabled = true

    /** Set once the food labelling of the last photo has answered (ResultHandler kind 1). */
    var isLabelingDone = false
    /**
     * Kept across rebinds: startCamera builds each new ImageCapture with this mode, and the flash
     * button toggles it between OFF and ON.
     */
    var flashMode = ImageCapture.FLASH_MODE_OFF

    private val challengeBus: ChallengeBus by inject()

    lateinit var viewModel: ValbeTroViewModel
    /**
     * Besides being the executor for the camera provider listener, this acts as a first-setup
     * marker: onViewCreated returns early once it is non-null.
     */
    private var mainExecutor: Executor? = null
    /**
     * Null until the provider future in startCamera completes, and replaced on every rebind, so a
     * flash toggle before that only changes flashMode.
     */
    var imageCapture: ImageCapture? = null

    /**
     * First assigned in onViewCreated just before the first updateUi call. updateUi and the click
     * handlers read it, so they must not run before then.
     */
    lateinit var currentState: CameraState
    /**
     * Holds a quest that arrived while permissions were missing. startCamera shows it in QUEST
     * state and then clears it.
     */
    private var pendingQuest: Quest? = null
    var recipeName: String? = null
    var recipeImage: String? = null
    /**
     * Written by updateUi in QUEST state. onPhotoCaptured reads its id and title for analytics,
     * and showPopUpCaptureLayout reads its photo description.
     */
    var quest: Quest? = null

    /**
     * Stays true from a permission request until onResume finds every permission granted. That is
     * where the camera starts after a grant, because the launcher callback only handles denial.
     */
    private var awaitingPermission = false

    /**
     * Labels with confidence below 0.6 are left out of results. The client lives as long as the
     * fragment, not the view, and is closed in onDestroy.
     */
    val labeler: ImageLabeler = ImageLabeling.getClient(
        ImageLabelerOptions.Builder()
            .setConfidenceThreshold(0.6f)
            .build()
    )

    /**
     * Registered in a field initializer because activity-result registration has to happen before
     * the fragment is created. A grant is left to onResume.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
            // Show the permission state when access was denied
            if (!hasCameraPermissions()) {
                currentState = CameraState.PERMISSION
                updateUi(null)
            }
        }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRewardCameraBinding
        get() = FragmentRewardCameraBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it exists before onViewCreated reads its repository and live data.
        viewModel = getViewModel()
    }

    override fun onDestroy() {
        labeler.close()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs when the permission dialog closes, so this is where a grant becomes a
        // started camera. A screen left in PERMISSION or QUEST is reset to CAPTURE; startCamera
        // may then move it back to QUEST if a quest was parked.
        if (awaitingPermission && hasCameraPermissions()) {
            // If we were waiting for permission, start the camera
            if (currentState != CameraState.CAPTURE) {
                currentState = CameraState.CAPTURE
                updateUi(null)
            }
            awaitingPermission = false
            startCamera()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the coin badge text is saved, and only while a view exists. onViewCreated puts it
        // back until refreshCoins delivers a new value.
        if (isViewActive) {
            val binding = this.binding!!
            outState.putString("valbeTroCoinValue", binding.valbeTroCoinValue.text.toString())
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!
        analytics.screen("camera_screen")


        // ----- NAV GRAPH -----
        val pages = args.recipes
        // When the last entry of args.recipes is "camera", the route pending in the base fragment
        // is opened.
        if (!pages.isNullOrEmpty() && pages.last() == "camera") {
            super.openPendingRoute()
        }


        // The brand title is shown only for country code BE, and only when the main title is
        // already visible.
        if (viewModel.repository.getCountryCode() == "BE") {
            if (binding.valbeTroTitle.visibility == View.VISIBLE) {
                binding.valbeTroTitleBrand.setVisible()
            }
        }


        lifecycleScope.launch {
            viewModel.refreshCoins()
        }

        // ----- **ANDROID STATE SAVE/RESTORE** -----
        if (savedInstanceState != null) {
            binding.valbeTroCoinValue.text = savedInstanceState.getString("valbeTroCoinValue")
        }

        // ----- **FIRST TIME SETUP** -----
        if (mainExecutor != null) {
            // mainExecutor is assigned further down. A later onViewCreated on the same instance
            // therefore stops here, and the observers, bus subscription, effects and click
            // listeners below are registered only once.
            return
        }

        // ----- **VIEW MODEL OBSERVING** -----
        viewModel.rewardLiveData.observe(viewLifecycleOwner) {
            // Worked values: 0 or below shows "!", 42 shows "42", and 150 shows "99+".
            binding.valbeTroCoinValue.text = if (it <= 0) "!" else if (it <= 99) "$it" else "99+"
        }

        // Stickers of the campaigns; a captured photo goes on to the send screen.
        viewModel.campaigns.observe(viewLifecycleOwner, LambdaObserver(11, LambdaDispatcher(this, 11)))
        // Each emitted photo starts the opener in its own coroutine in the fragment's
        // lifecycleScope, not the view's.
        viewModel.capturedPhoto.observe(viewLifecycleOwner) { lifecycleScope.launch { RecipeOpener(this@ValbeTroFragment, it).open() } }
        lifecycleScope.launch { viewModel.loadStickers() }

        // ----- **SINGLETON OBSERVING** -----
        disposables.add(challengeBus.events.subscribe { handleLaunchArgs(it) })

        // ----- QUEST EMOJI AND EXIT EFFECTS -----
        val normalEffects = EffectSet()
        val pressedEffects = EffectSet()
        val extraEffects = ArrayList<Any>()
        // Only the pressed set gets an entry. The emoji and exit views share the same two sets and
        // the same extra list.
        pressedEffects.add(EffectParams.create(251, false, true), 2)
        EffectRenderer(normalEffects, pressedEffects, 0, extraEffects).attach(binding.valbeTroQuestEmoji)
        EffectRenderer(normalEffects, pressedEffects, 0, extraEffects).attach(binding.valbeTroQuestExit)

        // ----- **GET MAIN EXECUTOR** -----
        mainExecutor = ContextCompat.getMainExecutor(requireContext())

        // The screen starts in CAPTURE before permission is known. The launcher callback moves it
        // to PERMISSION only on denial.
        currentState = CameraState.CAPTURE
        updateUi(null)

        // With permission the camera binds at once. Otherwise awaitingPermission lets onResume
        // start it after a grant.
        if (hasCameraPermissions()) startCamera()
        else {
            awaitingPermission = true
            permissionLauncher.launch(requiredPermissions)
        }

        // ----- PENDING CHALLENGE FROM HOME -----
        (requireActivity() as HomeActivity).pendingChallenge?.let { handleLaunchArgs(it) }

        // ----- ON CLICK LISTENERS -----
        binding.valbeTroFlash.setSafeClickListener {
            // The new mode goes to the current ImageCapture if one is bound, and a later rebind in
            // startCamera picks up the stored value too.
            flashMode = if (flashMode == ImageCapture.FLASH_MODE_OFF) {
                ImageCapture.FLASH_MODE_ON
            } else {
                ImageCapture.FLASH_MODE_OFF
            }
            imageCapture?.flashMode = flashMode
        }

        binding.valbeTroPopUp.setSafeClickListener {
            showPopUpCaptureLayout()
        }
        binding.valbeTroQuestExit.setSafeClickListener {
            currentState = CameraState.CAPTURE
            updateUi(null)
        }
        binding.valbeTroPopUpClose.setSafeClickListener {
            showPopUpQuestLayout()
        }

        binding.valbeTroBtn.setSafeClickListener {
            // In PERMISSION state the main button asks for permission again. In every other state
            // it runs ValbeTroActions.
            if (currentState == CameraState.PERMISSION) {
                awaitingPermission = true
                permissionLauncher.launch(requiredPermissions)
            } else {
                ValbeTroActions(this, 4).invoke()
            }
        }
    }

    /**
     * Without a quest, both analytics fields read "none". Processing runs in the fragment's
     * lifecycleScope, so it is cancelled when the fragment is destroyed.
     */
    fun onPhotoCaptured(uri: Uri) {
        analytics.track(
            "capture_event",
            mapOf(
                "quest" to (quest?.id ?: "none"),
                "questName" to (quest?.title ?: "none")
            )
        )
        lifecycleScope.launch {
            viewModel.processCapture(uri)
        }
    }

    /**
     * True only when every entry of requiredPermissions is granted: CAMERA on every version, plus
     * storage write on API 28 and below.
     */
    fun hasCameraPermissions() = requiredPermissions.all {
        ContextCompat.checkSelfPermission(
            requireContext(), it
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Collapses the pop-up to a small chip. In QUEST the title stays as "..." at wrap width and
     * the coin badge is hidden; otherwise the title itself is hidden. The transition is begun
     * before any layout edit so the start bounds are captured and every change animates.
     */
    private fun showPopUpQuestLayout() {
        val binding = this.binding!!
        val changeBounds = ChangeBounds()
        changeBounds.interpolator = FastOutSlowInInterpolator()
        TransitionManager.beginDelayedTransition(binding.root, changeBounds)
        if (currentState == CameraState.QUEST) {
            binding.valbeTroCoinBg.setGone()
            val marginInDp = 12f
            binding.valbeTroPopUpTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                topMargin = 0
                marginStart = marginInDp.dpToPx.toInt()
                marginEnd = marginInDp.dpToPx.toInt()
            }
            binding.valbeTroPopUpTitle.text = "..."
        } else
            binding.valbeTroPopUpTitle.setGone()
        binding.valbeTroPopUpEmoji.setGone()
        binding.valbeTroPopUpSubTitle.setGone()
        binding.valbeTroPopUpClose.setGone()
        // compact padding of modalDialog
        val paddingInDp = 6f
        // A uniform 6dp padding on all four sides gives the compact chip look.
        binding.valbeTroPopUp.setPadding(
            paddingInDp.dpToPx.toInt(),
            paddingInDp.dpToPx.toInt(),
            paddingInDp.dpToPx.toInt(),
            paddingInDp.dpToPx.toInt()
        )
        binding.valbeTroPopUp.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
        binding.valbeTroCoinBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = 0
        }
    }

    /**
     * Expands the pop-up with a 24dp top margin on the title and the coin badge. In QUEST it shows
     * the quest's photo description; otherwise it shows the emoji and subtitle. The close button
     * is always shown so the user can collapse it again.
     */
    fun showPopUpCaptureLayout() {
        val binding = this.binding!!
        val changeBounds = AutoTransition().apply {
            interpolator = FastOutSlowInInterpolator()
        }
        TransitionManager.beginDelayedTransition(binding.root, changeBounds)
        val paddingInDp = 24f
        binding.valbeTroPopUpTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // In ConstraintLayout a width of 0 means match constraints, so the title stretches
            // between its start and end constraints.
            width = 0
            topMargin = paddingInDp.dpToPx.toInt()
            marginStart =
                requireContext().resources.getDimension(2131165311).toInt()
            marginEnd =
                requireContext().resources.getDimension(2131165311).toInt()
        }
        if (currentState == CameraState.QUEST) {
            binding.valbeTroPopUpTitle.text = quest?.descriptionPhoto
        } else {
            binding.valbeTroPopUpEmoji.setVisible()
            binding.valbeTroPopUpSubTitle.setVisible()
        }
        binding.valbeTroPopUpTitle.setVisible()
        binding.valbeTroPopUpClose.setVisible()
        // set padding of modalDialog
        binding.valbeTroPopUp.setPadding(
            0,
            0,
            0,
            paddingInDp.dpToPx.toInt()
        )
        // The dialog width comes from a dimension resource, replacing the wrap width set by the
        // collapsed layout.
        binding.valbeTroPopUp.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width =
                requireContext().resources.getDimension(R.dimen.modal_dialog_width).toInt()
        }
        binding.valbeTroCoinBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin =
                paddingInDp.dpToPx.toInt()
        }
    }

    /**
     * Recipe name and image are stored whether or not a quest is present. With permission, a quest
     * goes straight to QUEST; without permission it is parked for startCamera. A challenge with no
     * quest returns to CAPTURE only when permission is granted, and otherwise leaves the state
     * alone.
     */
    fun handleLaunchArgs(challenge: ChallengeArgs) {
        recipeName = challenge.recipeName
        recipeImage = challenge.recipeImage
        challenge.quest?.let {
            analytics.event(
                "startRecipeChallenge_event",
                mapOf(
                    "quest" to (it.id ?: "none"),
                    "questName" to (it.title ?: "none")
                )
            )
            if (hasCameraPermissions()) {
                currentState = CameraState.QUEST
                updateUi(it)
            } else {
                pendingQuest = it
            }
        } ?: run {
            analytics.send("startRecipeChallenge_event")
            if (hasCameraPermissions()) {

                currentState = CameraState.CAPTURE
                updateUi(null)
            }
        }
    }

    /**
     * Shows any parked quest first, then asks for the process camera provider. The listener runs
     * on mainExecutor, which onViewCreated sets before the first call. Each call unbinds every use
     * case and binds a fresh ImageCapture to the view lifecycle, so the camera stops with the
     * view.
     */
    private fun startCamera() {
        AppLog.tree.loge()

        // ⬇️⬇️⬇️ 🔥 HANDLE PENDING QUEST ---------------------------------------
        val pending = pendingQuest
        if (pending != null) {
            currentState = CameraState.QUEST
            updateUi(pending)
            pendingQuest = null
        }
        // ⬆️⬆️⬆️

        // ----- **SETUP CAMERA** -----
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener({
            // get() does not block here, because the listener runs only after the future has
            // completed.
            val cameraProvider = cameraProviderFuture.get()
            val capture = ImageCapture.Builder().setFlashMode(flashMode).build()
            imageCapture = capture
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, capture)
        }, mainExecutor)
    }


    /**
     * Repaints every state-dependent view from currentState. activeQuest is used only in QUEST,
     * where it becomes quest. Without a quest, Session.popUpCollapsed chooses the collapsed or
     * expanded pop-up; with a quest the pop-up is always expanded.
     */
    fun updateUi(activeQuest: Quest?) {

        val binding = this.binding!!
        TransitionManager.beginDelayedTransition(binding.root, ChangeBounds().apply {
            interpolator = FastOutSlowInInterpolator()
        })
        if (activeQuest == null)
            if (Session.popUpCollapsed.get())
                showPopUpQuestLayout()
            else
                showPopUpCaptureLayout()
        else
            showPopUpCaptureLayout()

        // update view according to the state
        binding.valbeTroPopUpTitle.setText(currentState.title)
        // In QUEST both of these texts are overwritten below by the quest's description and emoji.
        binding.valbeTroBtnText.setText(currentState.buttonText)

        val bestMsgIndex: Int
        if (currentState != CameraState.QUEST) {
            // One message is chosen at random per repaint. The CAPTURE branch reuses the index for
            // the subtitle tint, so text and color come from the same message. messages must not
            // be empty for non-QUEST states, because nextInt(0) throws.
            bestMsgIndex = Random.nextInt(currentState.messages.size)

            currentState.messages.getOrNull(bestMsgIndex)?.let {

                // Top line in medium font, bottom line in black font
                val builder = SpannableStringBuilder()
                // Each message title must hold a line break. For example "Snap\nyour dish" gives
                // "Snap" in medium and "your dish" in black; a title without "\n" throws at index
                // 1.
                builder.append(
                    it.title.split("\n")[0],
                    TypefaceSpan("sans-serif-medium"),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append(
                    "\n" + it.title.split("\n")[1],
                    TypefaceSpan("sans-serif-black"),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.valbeTroPopUpSubTitle.text = builder

                binding.valbeTroPopUpEmoji.setImageResource(it.emoji)
            }

            // White resets the pointer and pop-up tints that an earlier QUEST repaint may have set
            // from the quest's background color.
            val color = ColorStateList.valueOf(Color.WHITE)
            binding.valbeTroPopUpPointer.imageTintList = color
            binding.valbeTroPopUp.backgroundTintList = color
            binding.valbeTroOutline.setGone()
            binding.valbeTroQuestTv.setGone()
            binding.valbeTroQuestEmoji.setGone()
            binding.valbeTroQuestTitle.setGone()
            binding.valbeTroQuestExit.setGone()
            (requireActivity() as HomeActivity).setNavigationVisible(true)
            binding.valbeTroTitle.setVisible()
            if (viewModel.repository.getCountryCode() == "BE") {
                binding.valbeTroTitleBrand.setVisible()
            }
            binding.valbeTroCoinBg.setVisible()
        } else {
            // QUEST never reads the index. The 0 only satisfies definite assignment.
            bestMsgIndex = 0
        }

        // ----- CHECK FOR STATE LOGIC -----

        if (currentState != CameraState.PERMISSION) {
            // Restores the normal 102dp button width and full icon opacity. The PERMISSION branch
            // below widens the button to 174dp and dims the icon to 0.3.
            binding.valbeTroOutlinePermission.setGone()
            binding.valbeTroOutlinePermissionBg.setGone()
            binding.valbeTroBtn.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = 102f.dpToPx.toInt()
            }
            binding.valbeTroBtnIcon.alpha = 1f
        }

        when (currentState) {
            CameraState.PERMISSION -> {
                binding.valbeTroOutlinePermission.setVisible()
                binding.valbeTroOutlinePermissionBg.setVisible()
                binding.valbeTroBtn.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = 174f.dpToPx.toInt()
                }

                binding.valbeTroBtnIcon.alpha = 0.3f
                binding.valbeTroPopUpSubTitle.setBackgroundResource(R.drawable.state_prompt_background_transparent)
                binding.valbeTroPopUpSubTitle.backgroundTintList = null
            }

            CameraState.CAPTURE -> {
                binding.valbeTroPopUpSubTitle.setBackgroundResource(R.drawable.state_prompt_background_colored)
                val colorForMsg = ContextCompat.getColorStateList(
                    requireContext(), currentState.messages[bestMsgIndex].color
                )
                binding.valbeTroPopUpSubTitle.backgroundTintList = colorForMsg
            }

            CameraState.QUEST -> {
                quest = activeQuest
                // Forces the expanded pop-up even when updateUi was called without a quest object.
                showPopUpCaptureLayout()
                (requireActivity() as HomeActivity).setNavigationVisible(false)
                binding.valbeTroTitle.setGone()
                binding.valbeTroTitleBrand.setGone()
                binding.valbeTroCoinBg.setGone()
                binding.valbeTroPopUpSubTitle.setGone()
                binding.valbeTroPopUpEmoji.setGone()

                binding.valbeTroOutline.setVisible()
                binding.valbeTroQuestTv.setVisible()
                binding.valbeTroQuestEmoji.setVisible()
                binding.valbeTroQuestTitle.setVisible()
                binding.valbeTroQuestExit.setVisible()

                binding.valbeTroPopUpTitle.text = quest?.descriptionPhoto
                binding.valbeTroBtnText.text = quest?.emoji
                binding.valbeTroQuestEmoji.text = quest?.emoji
                // A literal backslash-n in the title becomes a real line break, then the text is
                // uppercased: "Green\\nweek" becomes "GREEN" over "WEEK".
                binding.valbeTroQuestTitle.text = quest?.title
                    ?.replace("\\n", "\n")
                    ?.uppercase()

                // Quest colors are looked up by key. Color.parseColor accepts forms such as
                // "#RRGGBB" and throws IllegalArgumentException on a string it cannot parse.
                quest?.colors?.find { it.key == "title" }?.value?.let {
                    val otherColor = ColorStateList.valueOf(Color.parseColor(it))
                    binding.valbeTroQuestTv.setTextColor(otherColor)
                }
                binding.valbeTroBtnText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38f)
                // Tints the outline, pointer and pop-up alike. The non-QUEST branch resets the
                // pointer and pop-up to white and hides the outline.
                quest?.colors?.find { it.key == "background" }?.value?.let {
                    val color = ColorStateList.valueOf(Color.parseColor(it))
                    binding.valbeTroOutline.imageTintList = color
                    binding.valbeTroOutline.backgroundTintList = color
                    binding.valbeTroPopUpPointer.imageTintList = color
                    binding.valbeTroPopUp.backgroundTintList = color
                }

            }

        }
    }

    /**
     * Throws IllegalArgumentException when no view binding exists, for example after the view is
     * destroyed.
     */
    fun requireBinding() = requireNotNull(binding)

    companion object {
        // Built once when the companion loads. Storage write is requested only when SDK_INT is at
        // or below P (API 28).
        val requiredPermissions: Array<String> =
            mutableListOf(Manifest.permission.CAMERA).apply {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }.toTypedArray()
    }

    /** The lens the camera is bound to; switchCamera flips it and binds the camera again. */
    var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    /**
     * Toggles between the default back and front lenses; any other selector value goes to back.
     * Rebinding through startCamera also shows a parked quest, if any.
     */
    fun switchCamera() {
        cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        startCamera()
    }
}

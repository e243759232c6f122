/*
 * Collects a request for the Slot passed in the "slot" extra: it shows the slot's fees, takes IBAN
 * and BIC text and lets the user attach an ID image whose Uri returns through onActivityResult.
 * onCreate binds the views to TransferRequestClickAction and ErrorClearWatcher instances told
 * apart by integer codes. It also observes the TransferViewModel's uploadState. onBindingReady
 * plays the slide-in and background fade. currentPhotoPath goes through the saved-instance bundle,
 * so an image result arriving after recreation can still find its file.
 */
package com.valnetec.cooking.ui.home.quest.transfer

import app.ui.listeners2.AppUtils
import app.recipe.ui.BaseActivity
import app.recipe.ui.RecipeDetailViewModel as BaseViewModel
import app.recipe.ui.CallbackAdapter
import com.valnetec.cooking.R
import com.valnetec.cooking.repo.Slot
import kotlinx.coroutines.launch
import com.valnetec.cooking.databinding.TransferRequestBinding
import app.billing.ViewModelFactoryProvider
import dispatch.LambdaDispatcher
import effects.ConfettiLauncher
import app.bridge2.MultiTypeHandler
import app.home.InsetsListener
import app.account.LambdaObserver
import confetti.ConfettiConfig
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import app.home.quest.ErrorClearWatcher
import app.home.quest.TransferRequestBindingFactory
import app.home.quest.TransferRequestClickAction
import app.home.quest.TransferViewModel
import app.util2.dpToPx
import app.util2.setGone
import app.util2.setVisible
import app.insets.setWindowInsetsListener
import viewmodel.ViewModelResolver
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.util.regex.Pattern

class TransferRequestActivity : BaseActivity() {

    companion object {
        const val unsetCode = 0
    }

    /**
     * Assigned in onCreate from ConfettiLauncher.attach.
     */
    var overlay: ConfettiView? = null

    /**
     * Read from the "slot" extra in onCreate; when the extra is absent it stays null and the fees
     * text is set to null, which shows as empty.
     */
    var slot: Slot? = null

    /**
     * onActivityResult reads this whenever request code 3 succeeds, so it has to be set by then;
     * onSaveInstanceState and onCreate carry it across recreation.
     */
    lateinit var currentPhotoPath: String

    /**
     * Set only in onActivityResult, to the returned Uri or to the image file found on disk.
     */
    var photoUri: Uri? = null
    /**
     * Two letters, two digits, four letters or digits, seven digits, then up to sixteen more
     * letters or digits; e.g. "GB12ABCD1234567" is the shortest shape at 15 characters, and the
     * longest is 31.
     */
    val ibanPattern: Pattern = Pattern.compile("[a-zA-Z]{2}[0-9]{2}[a-zA-Z0-9]{4}[0-9]{7}([a-zA-Z0-9]?){0,16}")
    /**
     * Six capitals, then a capital or a digit from 2 to 9, then any capital except O or any digit,
     * with an optional three-character tail; "ABCDEF2A" and "ABCDEF2AXYZ" fit, and lowercase does
     * not.
     */
    val swiftPattern: Pattern = Pattern.compile("[A-Z]{6}[A-Z2-9][A-NP-Z0-9]([A-Z0-9]{3})?")

    override val bindingInflater = TransferRequestBindingFactory.INFLATER_REFERENCE
    override val binding get() = super.binding as TransferRequestBinding

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    override fun onBindingReady() {
        with(binding as TransferRequestBinding) {
            val screenHeight = transferRequestContent.measuredHeight.toFloat()
            (transferRequestContent as View).translationY = screenHeight
            AppUtils.applyDecelerateDuration(
                (transferRequestContent as View).animate().translationY(0f), 300L
            ).withStartAction {
                transferRequestContent.visibility = View.VISIBLE
            }
                .start()
            AppUtils.fadeView(transferRequestBackground, 0.6f, 300L)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 3 is handled; other codes and cancelled
        // results leave the screen unchanged.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            val imgFile = File(currentPhotoPath)

            // A Uri in the result intent wins; otherwise the file at currentPhotoPath is used if
            // it exists, and if neither is present nothing changes.
            val uri: Uri? = if (data != null && data.data != null) {
                data.data
            } else if (imgFile.exists()) {
                Uri.fromFile(imgFile)
            } else {
                null
            }

            if (uri != null) {
                photoUri = uri
                // Hides the ID image and edit and shows the attached-file group in their place.
                with(binding as TransferRequestBinding) {
                    transferRequestIdIv.setGone()
                    transferRequestIdEdit.setGone()
                    transferRequestIdFileGroup.setVisible()
                }
            }
        }
    }

    override fun onBackPressed() {
        lifecycleScope.launch {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized check keeps a screen that never set a path from throwing while its
        // state is saved.
        if (::currentPhotoPath.isInitialized) {
            outState.putString("currentPhotoPath", currentPhotoPath)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else, so a result delivered to the recreated activity can read
        // it.
        savedInstanceState?.getString("currentPhotoPath")?.let { currentPhotoPath = it }

        // Resolved as TransferViewModel and stored under the base type; the later casts to
        // TransferViewModel depend on this.
        viewModel = ViewModelResolver.resolve(
            TransferViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.getScope(this)
        ) as BaseViewModel

        analytics.logEvent("notification_screen")

        // Configuration of the overlay attached to this screen
        val properties = ConfettiConfig()
        properties.primaryColor = -1
        properties.secondaryColor = -1
        properties.sensitivity = 1.0f
        properties.velocityThreshold = 5.0f
        properties.distanceThreshold = 0.25f
        properties.scrimColor = -16777216
        properties.scrimStartAlpha = 0.6f
        properties.scrimEndAlpha = 0.0f
        properties.edge = 3
        properties.listener = MultiTypeHandler(this, 17)

        overlay =  ConfettiLauncher.attach(this@TransferRequestActivity, properties)

        with(binding as TransferRequestBinding) {
            val cardView = transferRequestContent
            val layoutParams =  (cardView.layoutParams) as ConstraintLayout.LayoutParams
            // Whole pixels of margin_half, or 0 without resources, plus the top inset.
            val topMargin = (activeInstance?.resources?.getDimension(R.dimen.margin_half))?.toInt() ?: 0
            layoutParams.topMargin = topMargin + insets.top

            // Reassigning the params is what makes the new margin take effect.
            cardView.layoutParams = layoutParams
            transferRequestContent.clipToOutline = true

            // Each TransferRequestClickAction gets this activity and its own code: 0 for
            // transferRequestBack, 1 for transferRequestIdField, 2 for transferRequestIdFileClose
            // and 3 for transferRequestBtn.
            ConfettiLauncher.setClickAction(transferRequestBack, TransferRequestClickAction(this@TransferRequestActivity, 0))

            setWindowInsetsListener(transferRequestList, InsetsListener(2))
        }

        slot = intent.extras?.getParcelable("slot")

        SpannableStringBuilder()
        with(binding as TransferRequestBinding) {
            transferRequestFees.text = slot?.fees

            ConfettiLauncher.setClickAction(transferRequestIdField, TransferRequestClickAction(this@TransferRequestActivity, 1))

            // The IBAN and BIC edits get the same watcher type, told apart by codes 0 and 1.
            transferRequestIbanEdit.addTextChangedListener(ErrorClearWatcher(this@TransferRequestActivity, 0))

            transferRequestBicEdit.addTextChangedListener(ErrorClearWatcher(this@TransferRequestActivity, 1))

            ConfettiLauncher.setClickAction(transferRequestIdFileClose, TransferRequestClickAction(this@TransferRequestActivity, 2))

            ConfettiLauncher.setClickAction(transferRequestBtn, TransferRequestClickAction(this@TransferRequestActivity, 3))
            // The stroke width of the button's loading drawable is set in pixels, converted from 2
            // dp.
            transferRequestBtn.loadingDrawable.setStrokeWidth(dpToPx(2f))
        }

        (viewModel as TransferViewModel).uploadState.observe(
            this,
            LambdaObserver(22, LambdaDispatcher(this@TransferRequestActivity, 18))
        )

        (binding as TransferRequestBinding).transferRequestList.setOnScrollChangeListener(CallbackAdapter(this, 29))
    }

}

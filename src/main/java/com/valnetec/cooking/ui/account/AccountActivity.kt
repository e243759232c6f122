/*
 * Hosts the profile editing screen, which slides up as a sheet over a dimmed backdrop and can be
 * closed by swiping, pressing back or tapping the back button. onCreate wires every view to small
 * callback objects that take this activity plus a numeric tag, so one callback class can serve
 * several views. Gender, primary and secondary options are chip lists, each backed by its own item
 * section and adapter. The phone input, age and adults fields are read only in submitAccount,
 * which validates them and hands the results to saveAccountCoroutine. showImagePicker builds the
 * avatar picker dialog whose result goes back through the same result handler class with tag 0.
 */
package com.valnetec.cooking.ui.account

import app.account.AccountActivityListener as AccountCallbacks
import app.account.AccountClickAction
import app.account.AccountDataHandler as AccountResultHandler
import app.account.ActivityAccountInflater
import app.account.countryEditCoroutine
import app.account.LambdaObserver
import app.account.SelectionChangeListener as OptionClickHandler
import app.account.saveAccountCoroutine
import app.account.slideOutAndFinishCoroutine
import app.account.TextItem
import app.account.UserViewModel
import app.account.SanitizingInputFilter as UsernameFilter
import com.mikepenz.fastadapter.FastAdapter as EcoIngredientAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter as ItemSection
import items.AdapterItem
import animations.applyDecelerateDuration
import animations.fadeView
import com.valnetec.cooking.ui.base.BaseActivity
import app.recipe.ui.RecipeDetailViewModel
import slide.SlideCloseListener as ActivityCallback
import com.valnetec.cooking.R
import consumers.ActivityConsumer
import com.valnetec.cooking.databinding.ActivityAccountBinding as AccountBinding
import app.billing.ViewModelFactoryProvider
import io.reactivex.rxjava3.internal.functions.Functions
import app.imagepicker.ImagePickerConfig
import imagepickerdialog.PickerOptionClickListener
import imagepickerflow.PickerRequest
import com.github.drjacky.imagepicker.constant.ImageProvider as ImagePickerMode
import ingredients.EcoIngredientList
import ingredients.EcoIngredientAdapterFactory
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.internal.observers.LambdaObserver as CallbackObserver
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import confetti.ConfettiConfig
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import runnables.ActivityRunnable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.mikepenz.fastadapter.select.getSelectExtension
import clicks.setOnClick as rippleClick
import effects.ConfettiLauncher
import viewmodel.ViewModelResolver
import app.util2.ViewUtils
import records.BaseRecord
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexboxLayoutManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class AccountActivity : BaseActivity<AccountBinding>() {

    /**
     * Created in onCreate, so submitAccount must not run before onCreate has finished.
     */
    lateinit var phoneUtil: PhoneNumberUtil
    var locale: Locale? = null
    /**
     * Only an explicit false blocks saving in submitAccount; null, the starting value, lets the
     * save go ahead.
     */
    var validated: Boolean? = null
    lateinit var tooltip: ConfettiView

    val initialState = ActivityAccountInflater

    /**
     * Hands the shared ActivityAccountInflater to the base class, which uses it to build the
     * binding.
     */
    override fun bindingInflater(): Function1<LayoutInflater, AccountBinding> = initialState

    val primaryItems: ItemSection<AdapterItem> = ItemSection()
        get() = field
    /**
     * Each FastAdapter wraps its section at order 0, so items added to primaryItems show up in
     * this adapter; the secondary and gender pairs follow the same pattern.
     */
    val primaryAdapter = EcoIngredientAdapter<AdapterItem>().apply { addAdapter(0, primaryItems) }

    val secondaryItems: ItemSection<AdapterItem> = ItemSection()
        get() = field

    val secondaryAdapter = EcoIngredientAdapter<AdapterItem>().apply { addAdapter(0, secondaryItems) }

    val genderItems: ItemSection<AdapterItem> = ItemSection()
        get() = field
    val genderAdapter = EcoIngredientAdapter<AdapterItem>().apply { addAdapter(0, genderItems) }

    /**
     * accountContent starts shifted down by its own measured height and animates to 0 over 300 ms
     * with deceleration, while the black overlay fades to 0.6 alpha over the same 300 ms. For
     * example, a 900 px sheet starts at translationY 900 and slides up to 0.
     */
    override fun onBindingReady() {
        binding.run {
            val distance = accountContent.measuredHeight.toFloat()
            accountContent.translationY = distance
            accountContent.animate()
                .translationY(0F)
                .applyDecelerateDuration(300L)
                .withStartAction(ActivityRunnable(this@AccountActivity, 1))
                .start()
            mBlackLay.fadeView(0.6F, 300L)
        }
    }

    /**
     * Replaces the default back handling without calling super, so the activity closes only when
     * the launched coroutine finishes it, after its slide-out.
     */
    override fun onBackPressed() {
        lifecycleScope.launch { slideOutAndFinishCoroutine(this@AccountActivity) }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    val resultLauncher2 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AccountCallbacks(this))

    override fun onCreate(bundle: Bundle?) {
        // Called before super.onCreate so the system's default enter transition is replaced by
        // no_anim, leaving onBindingReady's slide-in as the only visible animation.
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim)
        super.onCreate(bundle)
        BaseActivity.setLightStatusBars(this)

        // The resolver is keyed on UserViewModel; later code casts viewModel to UserViewModel to
        // reach its repository and LiveData fields.
        viewModel =
            ViewModelResolver.resolve(
                UserViewModel::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                ViewModelFactoryProvider.getScope(this)
            ) as RecipeDetailViewModel
        analytics.logScreen("editProfile_screen")
        phoneUtil = PhoneNumberUtil.createInstance(this)

        // Scrim start and end alpha are both 0, so dragging adds no extra dimming, and swipe
        // events go to ActivityCallback with tag 18.
        tooltip = ConfettiLauncher.attach(this, ConfettiConfig().apply {
            primaryColor = android.graphics.Color.WHITE
            secondaryColor = android.graphics.Color.WHITE
            sensitivity = 1f
            velocityThreshold = 5f
            distanceThreshold = 0.25f
            scrimColor = android.graphics.Color.BLACK
            scrimStartAlpha = 0f
            scrimEndAlpha = 0f
            edge = 3
            listener = ActivityCallback(this@AccountActivity, 18)
        })

        with(binding) {
            accountContent.clipToOutline = true
            accountContentList.setOnScrollChangeListener(AccountCallbacks(this@AccountActivity))

            // Window insets: padding for the scrolling list, margins for the save button and the sheet
            val contentListInsets = EcoIngredientList()
            contentListInsets.add(BaseRecord.create(253, true, false), 8)
            EcoIngredientAdapterFactory(contentListInsets, EcoIngredientList(), 0, ArrayList<Any>()).attach(accountContentList)

            val saveInsets = EcoIngredientList()
            saveInsets.add(BaseRecord.create(253, true, false), 8)
            EcoIngredientAdapterFactory(EcoIngredientList(), saveInsets, 0, ArrayList<Any>()).attach(accountSave)

            val contentInsets = EcoIngredientList()
            contentInsets.add(BaseRecord.create(251, false, true), 2)
            EcoIngredientAdapterFactory(EcoIngredientList(), contentInsets, 0, ArrayList<Any>()).attach(accountContent)

            accountPic.rippleClick(AccountClickAction(this@AccountActivity, 2))

            accountPicAdd.rippleClick(AccountClickAction(this@AccountActivity, 3))

            accountCountryEdit.setOnClickListener { countryEditCoroutine(this@AccountActivity) }

            // Debounced by 300 ms, so ActivityConsumer tag 21 sees only the text left after a
            // pause in typing rather than every keystroke.
            val usernameChanges = accountUsername.textChanges()
                .debounce(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
            val usernameObserver =
                CallbackObserver(ActivityConsumer(this@AccountActivity, 21), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            usernameChanges.subscribe(usernameObserver)
            // Kept in disposables so the subscription can be disposed together with the activity's
            // other Rx subscriptions.
            disposables.add(usernameObserver)

            // Assigning a new array replaces any filters set from the layout, leaving
            // UsernameFilter(0) as the only one.
            accountUsername.filters = arrayOf<InputFilter>(UsernameFilter(0))

            with(fdascdf) {
                val genderLayoutManager = FlexboxLayoutManager(this@AccountActivity)
                genderLayoutManager.flexDirection = 0
                genderLayoutManager.justifyContent = 0
                genderLayoutManager.flexWrap = 1
                layoutManager = genderLayoutManager

                adapter = genderAdapter
                val genderSelection = genderAdapter.getSelectExtension()
                genderSelection.isSelectable = true
                genderSelection.selectWithItemUpdate = true
                // Single-select with allowDeselection off, so once a gender chip is chosen,
                // exactly one stays selected.
                genderSelection.allowDeselection = false
                genderSelection.selectOnLongClick = false
                // Item ids 0, 1 and 2 identify the choices; the hint gives each chip a text label,
                // which matters most for the two emoji chips.
                genderItems.add(TextItem(itemId = 0, "\uD83D\uDE4B\u200D♂️", hint = "male"))
                genderItems.add(TextItem(itemId = 1, "\uD83D\uDE4B\u200D♀️", hint = "female"))
                genderItems.add(TextItem(itemId = 2, getString(R.string.others), hint = "other"))
            }

            with(fgfdfd) {
                val primaryLayoutManager = FlexboxLayoutManager(this@AccountActivity)
                primaryLayoutManager.flexDirection = 0
                primaryLayoutManager.justifyContent = 0
                primaryLayoutManager.flexWrap = 1
                layoutManager = primaryLayoutManager
                adapter = primaryAdapter

                val primarySelection = primaryAdapter.getSelectExtension()
                primarySelection.isSelectable = true
                primarySelection.selectWithItemUpdate = true
                // Multi-select; the listener's tag 0 tells OptionClickHandler that this is the
                // primary list, while the secondary list below uses tag 1.
                primarySelection.multiSelect = true
                primarySelection.selectOnLongClick = false
                primarySelection.selectionListener =
                    OptionClickHandler(this@AccountActivity, primarySelection, 0)
            }

            // Links inputNumber to the country picker, so the number typed there is read against
            // the selected country.
            intlPhoneInput.registerPhoneNumberTextView(inputNumber)
            val country = (viewModel as UserViewModel).getRepository().getCountryCode()
            // With no stored country code, the picker keeps its own default and the hint is left
            // unchanged; otherwise the hint shows the code with a plus, such as +33.
            if (country != null) {
                intlPhoneInput.setDefaultCountryUsingNameCodeAndApply(country)
                lEditT0.hint = intlPhoneInput.selectedCountryCodeWithPlus
            }

            val flagView = intlPhoneInput.findViewById<View>(R.id.ccp_flag)
            ViewUtils.hide(flagView)

            intlPhoneInput.setOnCountryChangeListener(AccountCallbacks(this@AccountActivity))

            accountSave.rippleClick(AccountClickAction(this@AccountActivity, 4))
            with(fdascdf1) {
                val secondaryLayoutManager = FlexboxLayoutManager(this@AccountActivity)
                secondaryLayoutManager.flexDirection = 0
                secondaryLayoutManager.justifyContent = 0
                secondaryLayoutManager.flexWrap = 1
                layoutManager = secondaryLayoutManager
                adapter = secondaryAdapter

                val secondarySelection = secondaryAdapter.getSelectExtension()
                secondarySelection.isSelectable = true
                secondarySelection.selectWithItemUpdate = true
                secondarySelection.multiSelect = true
                secondarySelection.selectOnLongClick = false
                secondarySelection.selectionListener =
                    OptionClickHandler(this@AccountActivity, secondarySelection, 1)
            }

            (viewModel as UserViewModel).familyResults.observe(
                this@AccountActivity,
                LambdaObserver(0, AccountResultHandler(this@AccountActivity, 1))
            )
            (viewModel as UserViewModel).ecoResults.observe(
                this@AccountActivity,
                LambdaObserver(0, AccountResultHandler(this@AccountActivity, 2))
            )

            // Click actions are told apart by tag: 0 delete, 1 back, 2 and 3 the picture views, 4
            // save.
            accountDelete.rippleClick(AccountClickAction(this@AccountActivity, 0))
            accountBack.rippleClick(AccountClickAction(this@AccountActivity, 1))
        }
    }

    fun submitAccount() {
        if (validated == false) {
            Toast.makeText(this, getString(R.string.valid_number), Toast.LENGTH_SHORT).show()
            return
        }
        // Held in a Ref so the coroutine can read the parsed value; empty or non-numeric text
        // throws NumberFormatException, which is caught, leaving the element null. For example, "
        // 34 " trims to 34, and "" stays null.
        val firstString = Ref.ObjectRef<Int?>()
        try {
            val text = binding.accountAge.text
            firstString.element = text?.trim().toString().toInt()
        } catch (exception: NumberFormatException) {
            exception.printStackTrace()
        }

        val secondName = Ref.ObjectRef<Int?>()
        try {
            val text = binding.accountAdults.text
            // If text is null, the safe call yields the string "null", which also fails to parse,
            // so the element stays null.
            secondName.element = text?.trim().toString().toInt()
        } catch (exception: NumberFormatException) {
            exception.printStackTrace()
        }

        val compressed = Ref.ObjectRef<String?>()
        val phoneNumber = binding.intlPhoneInput.phoneNumber
        if (phoneNumber != null) {
            // A number is checked against phoneUtil only when the input field has text; an invalid
            // number shows a toast and stops the save.
            if (binding.inputNumber.text.toString().length > 0) {
                if (!phoneUtil.isValidNumber(phoneNumber)) {
                    Toast.makeText(this, getString(R.string.invalid_number), Toast.LENGTH_SHORT)
                        .show()
                    return
                }
            }

            // INTERNATIONAL format separates groups with spaces, which are stripped here; for
            // example, "+49 30 123456" becomes "+4930123456".
            compressed.element =
                phoneUtil.format(binding.intlPhoneInput.phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                    .replace(" ", "")
        }

        // The three Refs are passed as they are, so null elements reach saveAccountCoroutine for
        // any field that failed to parse or was absent.
        launch { saveAccountCoroutine(this@AccountActivity, firstString, secondName, compressed) }
    }

    fun showImagePicker() {
        val config = ImagePickerConfig(this)
        val mode = ImagePickerMode.BOTH
        config.pickerMode = mode
        // WEBP_LOSSY exists only from API 30 (R), so older devices fall back to JPEG.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            config.compressFormat = Bitmap.CompressFormat.WEBP_LOSSY
        } else {
            config.compressFormat = Bitmap.CompressFormat.JPEG
        }

        // A 1:1 crop with the ratio kept and a 256 by 256 limit produces a square avatar of at
        // most 256 px per side.
        config.cropX = 1f
        config.cropY = 1f
        config.keepRatio = true
        config.maxWidth = 256f
        config.maxHeight = 256f
        config.cropEnabled = true
        // Tag 0 selects the picked-image branch of the result handler, as opposed to the LiveData
        // branches 1 and 2 used in onCreate.
        val onResult = AccountResultHandler(this, 0)

        // Dialog that lets the user choose between the two picker sources
        if (config.pickerMode == mode) {
            // Because pickerMode was set to BOTH just above, this branch runs on each call.
            val request = PickerRequest(config, onResult)
            val view = LayoutInflater.from(this).inflate(2131558512, null)
            val builder = AlertDialog.Builder(this)
            builder.setTitle(2132018765)
            val viewBuilder = builder.setView(view)
            // Cancelling or the negative button picks nothing, so no intent is produced.
            val dialog = viewBuilder.setNegativeButton(2132017202, null).create()
            dialog.show()
            // Listeners are attached after show, on the inflated view; each option gets the shared
            // request and the dialog, with 0 and 1 naming the two sources.
            view.findViewById<LinearLayout>(2131362718)
                .setOnClickListener(PickerOptionClickListener(request, dialog, 0))
            view.findViewById<LinearLayout>(2131362719)
                .setOnClickListener(PickerOptionClickListener(request, dialog, 1))
        }
    }

    /**
     * Each touch is passed to DetectTouchUtils first, and super's result is returned unchanged, so
     * normal touch dispatch is unaffected.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Touch reporting for the SafeDK brand-safety tracker
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", event)
        return super.dispatchTouchEvent(event)
    }
}

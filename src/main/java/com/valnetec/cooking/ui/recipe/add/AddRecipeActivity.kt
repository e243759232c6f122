/*
 * Hosts a slide-down sheet for creating or editing a recipe. onCreate reads reward and recipe
 * extras from the launching intent, then either loads a stored recipe through the ResultViewModel
 * and observes it, or fills the form straight from the parcelled recipe. Ingredient rows and step
 * rows are built into two containers: ingredient rows are tagged by name and mirrored in
 * recipe.requires, and submitRecipe reads that list back together with the text of every step row.
 * submitRecipe checks the title, builds a CreateRecipe and launches saveRecipe in the view model's
 * scope, while the view model's result is observed from onCreate.
 */
package com.valnetec.cooking.ui.recipe.add

import app.lanrelia.AddRecipeAction
import app.lanrelia.AddRecipeCallbacks
import app.lanrelia.QtyPickerDialogFragment as AddRecipeDialogFragment
import app.lanrelia.ReportDialogHolder as AddRecipeObserver
import app.lanrelia.ResultViewModel
import animations.fadeTo
import animations.withDuration
import ingredients.EcoIngredientList as BackgroundLayer
import ingredients.EcoIngredientAdapterFactory as LayeredBackground
import app.recipe.ui.ActionRunner
import com.valnetec.cooking.ui.base.BaseActivity
import app.recipe.ui.SnackbarParams
import app.account.LambdaObserver
import app.account.SanitizingInputFilter
import effects.ConfettiLauncher
import com.valnetec.cooking.databinding.ActivityAddRecipeBinding
import app.feed2.FeedPresenter
import app.feed2.ItemClickListener
import handlers.DescriptionConsumer
import layouts.ContentLayoutListener
import app.auth.RoundedOutlineProvider
import records.BaseRecord
import slide.SlideCloseListener
import app.ui.listeners.TouchDispatcher
import app.lanrelia.SelectionCallback
import app.core.UnitFormatter
import utils.addTouchEffect
import app.util2.dpToPx
import utils.formatDuration
import utils.formatStepNumber
import app.util2.parseDigitsOrDefault
import app.lanrelia.saveRecipe
import text.PhoneTextWatcher as TextViewEventObservable
import wrappers.Wrapper

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.CreateRecipe
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.models.recipe.Require
import com.valnetec.cooking.models.recipe.RequireX
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrInterface
import com.r0adkll.slidr.model.SlidrPosition
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AddRecipeActivity : BaseActivity<ActivityAddRecipeBinding>(), ItemClickListener by FeedPresenter() {
    /**
     * Holds the Slidr attachment made in onCreate and is cleared in onDestroy.
     */
    var sheetController: SlidrInterface? = null
    /**
     * Working copy of the recipe being edited. Its requires list, not the row views, is what
     * submitRecipe sends for ingredients, and lanreLiaRow keeps it in step with the rows. It stays
     * null when the intent has no extras.
     */
    var recipe: RecipeDetails? = null
    var rewardImageUrl: String? = null

    override val bindingInflater: (LayoutInflater) -> ActivityAddRecipeBinding =
        ActivityAddRecipeBinding::inflate

    private val unitFormatter: UnitFormatter by inject()

    /**
     * Empty unless the intent supplies extraRewardId. It is sent with the saved recipe and with
     * the analytics event.
     */
    var rewardId = ""

    /**
     * Registered in a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Results are handled by AddRecipeCallbacks.
     */
    val resultLauncher5: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AddRecipeCallbacks(this)
        )

    /**
     * Shows a picker listing count consecutive integers from start as strings; count 5 with start
     * 1 gives "1" to "5". defaultIndex is a position in that list, not a value. The choice reaches
     * result through SelectionCallback, and showNow adds the fragment synchronously.
     */
    fun showPreferencesDialog(
        count: Int,
        title: String,
        emoji: Int,
        defaultIndex: Int,
        start: Int,
        result: Function1<Int, Unit>,
    ) {
        // putStringArrayList needs an ArrayList, hence the cast of the mapped list.
        val dataArray = IntArray(count) { it + start }.toList().map { it.toString() } as ArrayList<String>
        val bottomDialogFragment = AddRecipeDialogFragment()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putInt("emoji", emoji)
        bundle.putStringArrayList("data", dataArray)
        bundle.putInt("defaultIndex", defaultIndex)
        bottomDialogFragment.arguments = bundle
        bottomDialogFragment.onSelected = SelectionCallback(result as (Int?) -> Unit)
        bottomDialogFragment.showNow(supportFragmentManager, "preferencesBottomDialogFragment")
    }

    /**
     * Builds a CreateRecipe from the form and saves it with the given status. An empty title stops
     * here with a snackbar, and nothing is saved.
     */
    fun submitRecipe(status: String) {
        val recipe = CreateRecipe()
        if (binding.addRecipeTitle.text.toString().isEmpty()) {
            submitData(
                SnackbarParams(
                    "\uD83D\uDCDD",
                    SpannableString(getString(R.string.error_enter_recipe_name))
                )
            )
            return
        }
        recipe.title = binding.addRecipeTitle.text.toString()
        // Durations are sent as "PT", the parsed minutes and the minutes string resource. 0 is
        // passed as the fallback to parseDigitsOrDefault, so an empty prep field gives "PT0"
        // followed by that resource text.
        recipe.prepTime =
            "PT" + binding.addRecipeTimePrep.text.toString().parseDigitsOrDefault(
                0
            ) + getString(R.string.minutes)
        recipe.cookTime =
            "PT" + binding.addRecipeTimeCooking.text.toString().parseDigitsOrDefault(
                0
            ) + getString(R.string.minutes)
        // An empty field leaves minimum at CreateRecipe's default. Otherwise the text goes through
        // toInt, so it must hold a plain integer.
        if (binding.addRecipeNbPeople.text.toString().isNotEmpty()) {
            recipe.minimum = binding.addRecipeNbPeople.text.toString().toInt()
        }
        // Ingredients are copied from recipe.requires into RequireX, with a null unit replaced by
        // "". A missing or empty list leaves recipe.requires unset.
        this.recipe?.requires?.let {
            if (it.isNotEmpty()) {
                recipe.requires = this.recipe?.requires?.map { require ->
                    RequireX(
                        require.name,
                        require.slug,
                        require.unit ?: "",
                        require.value
                    )
                }
            }
        }
        // Each step's description is trimmed, and blank ones are skipped. For example, rows "Mix",
        // "" and " Bake " give made_of ["Mix", "Bake"]. If every row is blank, made_of stays
        // unset.
        if (binding.addRecipeMadeOf.childCount > 0) {
            val madeOf = ArrayList<String>()
            for (i in 0 until binding.addRecipeMadeOf.childCount) {
                val v = binding.addRecipeMadeOf.getChildAt(i)
                val text = v.findViewById<EditText>(R.id.txtDescription).text
                val step = text.trim().toString()
                if (step.isNotEmpty()) {
                    madeOf.add(step)
                }
            }
            if (madeOf.isNotEmpty()) {
                recipe.made_of = madeOf
            }
        }
        recipe.rewardId = rewardId
        recipe.status = status
        // This cast relies on onCreate having assigned a ResultViewModel. Launching in
        // viewModelScope lets the save outlive a configuration change of this activity.
        val resultViewModel = viewModel as ResultViewModel
        resultViewModel.viewModelScope.launch {
            saveRecipe(resultViewModel, recipe)
        }
    }

    /**
     * Reports each touch to DetectTouchUtils first. The return value comes unchanged from the
     * default dispatch.
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    /**
     * Slides the content up from an offset equal to its measured height to 0 over 300 ms, while
     * the backdrop fades to 0.6 alpha. If the content is not measured yet, the height is 0 and no
     * slide shows.
     */
    override fun onBindingReady() {
        binding.addRecipeContent.run {
            val h = measuredHeight.toFloat()
            translationY = h
            animate()
                .translationY(0f)
                .withDuration(300L)
                .withStartAction(com.vungle.ads.internal.a_2(this@AddRecipeActivity, 20))
                .withEndAction(com.facebook.internal.s_2(8))
                .start()
        }
        binding.addRecipeBg.fadeTo(0.6f, 300L)
    }

    /**
     * Does not call super. After a 10 ms delay it sets RESULT_CANCELED and finishes. The coroutine
     * runs in lifecycleScope, so it is dropped if the activity is destroyed first.
     */
    override fun onBackPressed() {
        lifecycleScope.launch {
            delay(10)
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before any line below casts viewModel to ResultViewModel.
        viewModel = getViewModel<ResultViewModel>()

        val content = findViewById<View>(android.R.id.content)
        content.viewTreeObserver.addOnGlobalLayoutListener(ContentLayoutListener(content, this))
        ConfettiLauncher.setOnClick(binding.addRecipeBack, AddRecipeAction(this, 6))

        val baseLayer = BackgroundLayer()
        val colorLayer = BackgroundLayer()
        val layers = ArrayList<Any>()
        colorLayer.add(BaseRecord.create(251, false, true), 2)
        LayeredBackground(baseLayer, colorLayer, 0, layers).applyTo(binding.addRecipeContent)

        // Both the content and the scroll view clip to a rounded outline of 32 dp, which keeps
        // their children inside the rounded corners.
        binding.addRecipeContent.clipToOutline = true
        val cornerRadius = dpToPx(32f)
        binding.addRecipeContent.outlineProvider = RoundedOutlineProvider(cornerRadius, 13)
        binding.addRecipeScroll.clipToOutline = true
        binding.addRecipeScroll.outlineProvider = RoundedOutlineProvider(cornerRadius, 14)

        // The sheet can be dismissed by sliding it down from the top.
        val slidrConfig = SlidrConfig.Builder()
            .scrimColor(Color.TRANSPARENT)
            .scrimStartAlpha(0f)
            .position(SlidrPosition.TOP)
            .listener(SlideCloseListener(this, 4))
            .build()
        sheetController = Slidr.attach(this, slidrConfig)

        // The backdrop starts fully transparent, and onBindingReady fades it in.
        binding.addRecipeBg.alpha = 0f
        binding.addRecipeScroll.setOnScrollChangeListener(
            AddRecipeCallbacks(this)
        )
        binding.addRecipeScroll.setOnTouchListener(TouchDispatcher(this, 2))
        // All intent handling, including the load or the populateFields call, needs extras to be
        // present. Without extras, recipe stays null and no step row is added at all.
        intent.extras?.let {
            rewardId = it.getString("extraRewardId", "")
            rewardImageUrl = it.getString("extraRewardImageUrl")
            com.facebook.appevents.i.H(
                binding.addRecipeIv,
                MyApp.imageBaseUrl + rewardImageUrl,
                null, null, null, false, null, 126
            )

            val recipeId = it.getString("extraRecipeId", null)
            // A missing parcel gives a blank RecipeDetails. A separate extraRecipeId overrides its
            // id.
            val details = it.getParcelable<RecipeDetails>("extraRecipe") ?: RecipeDetails()
            recipe = details
            if (recipeId != null) {
                details.id = recipeId
            }
            val id = recipe?.id
            // A non-empty id loads the stored recipe and observes it. A null or empty id fills the
            // fields from the parcel instead.
            if (id != null && id.isNotEmpty())
                (viewModel as ResultViewModel)
                    .loadRecipeById(recipe?.id!!)
                    .observe(this, LambdaObserver(29, AddRecipeObserver(this, 4)))
            else
                populateFields()
        }
        // The event reports "draft" when the recipe or its status is null.
        analytics.logEvent(
            "addRecipe_screen",
            mapOf(
                "rewardId" to rewardId,
                "status" to (recipe?.status ?: "draft"),
            )
        )

        // Title input is sanitized and capped at 80 characters.
        binding.addRecipeTitle.filters =
            arrayOf(SanitizingInputFilter(2), InputFilter.LengthFilter(80))
        ConfettiLauncher.setOnClick(binding.addRecipeTimePrepLl, AddRecipeAction(this, 0))
        ConfettiLauncher.setOnClick(binding.addRecipeTimeCookingLl, AddRecipeAction(this, 1))
        ConfettiLauncher.setOnClick(binding.addRecipeNbPeopleLl, AddRecipeAction(this, 2))
        addTouchEffect(binding.addRecipeRequireItem.requireRecipeItemBg)
        ConfettiLauncher.setOnClick(
            binding.addRecipeRequireItem.requireRecipeItemBg,
            AddRecipeAction(this, 3)
        )
        ConfettiLauncher.setOnClick(binding.addRecipeDraft, AddRecipeAction(this, 4))
        ConfettiLauncher.setOnClick(binding.addRecipeValid, AddRecipeAction(this, 5))
        (viewModel as ResultViewModel).result
            .observe(this, LambdaObserver(29, AddRecipeObserver(this, 3)))
    }

    override fun onDestroy() {
        super.onDestroy()
        sheetController = null
    }

    /**
     * Adds or updates one ingredient row, matched by a tag equal to the ingredient name, so two
     * ingredients with the same name share one row. A new row appends the ingredient to
     * recipe.requires only when force is false. An existing row replaces the first list entry with
     * that name.
     */
    fun lanreLiaRow(require: RequireX?, force: Boolean) {
        // If recipe itself is null, no list is created, and the list updates below do nothing.
        if (recipe?.requires == null) {
            recipe?.run {
                requires = arrayListOf()
            }
        }
        // A null value becomes 0f.
        val ingredient = Require(
            name = require?.name,
            slug = require?.slug,
            unit = require?.unit,
            value = require?.value ?: 0f
        )

        // Rows are tagged with the ingredient name so an existing row is updated in place.
        val row = binding.addRecipeRequires
            .findViewWithTag<View>(require?.name)
        val adding = row == null
        val ingredientRow = row ?: layoutInflater.inflate(R.layout.item_require, null, false)

        if (adding) {
            if (!force) {
                (recipe?.requires as MutableList<Require>?)?.add(ingredient)
            }
        } else {
            val indexOfRequire = recipe?.requires?.indexOfFirst { it.name == require?.name }
            if (indexOfRequire != null && indexOfRequire != -1) {
                (recipe?.requires as MutableList<Require>?)?.set(indexOfRequire, ingredient)
            }
        }
        addTouchEffect(ingredientRow.findViewById<View>(R.id.border))
        ingredientRow.setPadding(0, dpToPx(12f).toInt(), 0, 0)
        ingredientRow.findViewById<ImageView>(R.id.imgRequire)?.let {
            com.facebook.appevents.i.H(
                it,
                "${MyApp.assetsBaseUrl}ingredients/${require?.slug}.png",
                null, null, null, false, null, 126
            )
        }
        ingredientRow.findViewById<TextView>(R.id.txtAmount)?.run {
            // Shows the quantity formatted by formatIngredientQty with the injected unitFormatter,
            // in upper case.
            text = require?.formatIngredientQty(unitFormatter)?.uppercase()
        }
        ingredientRow.findViewById<TextView>(R.id.txtName)?.run {
            val name = require?.name?.uppercase()
            text = name
        }
        ingredientRow.tag = require?.name
        // New rows go before the container's last child, so that view stays last; with 3 children
        // the row lands at index 2. With no children the index is -1, which ViewGroup treats as
        // appending.
        if (adding) binding.addRecipeRequires.addView(
            ingredientRow,
            binding.addRecipeRequires.childCount - 1
        )
        // Tapping the row runs ActionRunner with this ingredient.
        ConfettiLauncher.setOnClick(ingredientRow, ActionRunner(2, this, require))
    }

    /**
     * Inflates one step row labelled by count and appends it to addRecipeMadeOf. The caller picks
     * count; it only sets the label. Two text subscriptions on the description are added to
     * disposables, and skipInitialValue stops them firing for the text already present.
     */
    fun addMadeOfRow(count: Int) {
        // Ref.ObjectRef gives both subscribers one shared reference to the row.
        val madeOfRow = Ref.ObjectRef<View>()
        madeOfRow.element = layoutInflater.inflate(R.layout.item_made_of, null, false)
        madeOfRow.element.findViewById<TextView>(R.id.txtNumberize).text = formatStepNumber(count)
        val descEdit: TextView = madeOfRow.element.findViewById<EditText>(R.id.txtDescription)
        val descriptionSubscription = TextViewEventObservable(descEdit, 0).skipInitialValue()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DescriptionConsumer(madeOfRow, descEdit, false, 8))
        disposables.add(descriptionSubscription)
        // Step text is sanitized and capped at 256 characters.
        descEdit.filters = arrayOf(SanitizingInputFilter(1), InputFilter.LengthFilter(256))
        disposables.add(
            TextViewEventObservable(descEdit, 1).skipInitialValue()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Wrapper(madeOfRow, this, count))
        )
        binding.addRecipeMadeOf.addView(madeOfRow.element)
    }

    /**
     * Fills the form from recipe, then adds ingredient rows and step rows. Each duration is
     * formatted in its own try, so a failing prep time still lets the cook time show. A failure
     * only logs and leaves that field as it was. One empty step row is always appended at the end.
     */
    fun populateFields() {
        binding.addRecipeTitle.setText(recipe?.title)
        try {
            binding.addRecipeTimePrep.setText(
                recipe?.prepTime?.let { formatDuration(it) }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            binding.addRecipeTimeCooking.setText(
                recipe?.cookTime?.let { formatDuration(it) }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A minimum of 0 is shown as 2 people.
        binding.addRecipeNbPeople.setText(
            if (recipe != null && recipe?.minimum == 0) "2" else recipe?.minimum.toString()
        )
        recipe?.requires?.forEach {
            // force is true because these entries are already in recipe.requires, so they must not
            // be appended again.
            lanreLiaRow(
                RequireX(
                    it.name, it.slug, it.unit, it.value,
                ), true
            )
        }
        recipe?.madeOf?.let {
            it.forEach { step ->
                addMadeOfRow(binding.addRecipeMadeOf.childCount + 1)
                val updatedLastCard = binding.addRecipeMadeOf.getChildAt(binding.addRecipeMadeOf.childCount - 1)
                (updatedLastCard.findViewById<EditText>(R.id.txtDescription))
                    .setText(step.description)
            }
        }
        // The trailing empty row is numbered one past the saved steps; with 3 saved steps it is
        // labelled 4.
        addMadeOfRow(
            (recipe?.madeOf?.size ?: 0) + 1
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

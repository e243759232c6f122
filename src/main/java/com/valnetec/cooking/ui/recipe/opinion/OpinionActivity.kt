/*
 * Reads the recipe id passed in the intent and sets up a screen with a horizontal, single-select
 * row of items, two clickable groups and four toggleable issue views. The root view and two send
 * buttons all go to OpinionSubmitAction, told apart by the codes 0, 1 and 2. The groups and the
 * view model's uiState observer share OpinionPanelSwitch, with codes 0, 1 and 2. A keyboard
 * listener is kept in a shared cache keyed by an ActivityKey built from this activity.
 */
package com.valnetec.cooking.ui.recipe.opinion

import com.mikepenz.fastadapter.GenericFastAdapter as EcoIngredientAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import com.valnetec.cooking.databinding.ActivityOpinionBinding
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import effects.ConfettiLauncher
import items.FamilyResults
import listeners.ItemSelectListener
import app.lanrelia.FunctionObserver
import app.recipe.opinion.OpinionCallbacks as ActivityKey
import app.recipe.opinion.OpinionBindingInflater
import app.recipe.opinion.OpinionEmojis
import app.recipe.opinion.OpinionItemDelegate
import app.recipe.opinion.OpinionPanelSwitch
import app.recipe.opinion.OpinionSubmitAction
import app.recipe.opinion.OpinionViewModel
import app.billing.ViewModelFactoryProvider
import app.util2.KeyboardLayoutListener
import app.util2.setClickListenerForIds
import viewmodel.ViewModelResolver

class OpinionActivity: BaseActivity<ActivityOpinionBinding, OpinionViewModel>() {

    /**
     * Stays null when the intent has no extras or no "extraRecipeId" entry.
     */
    var recipeId: String? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val bindingInflater: (LayoutInflater) -> ActivityOpinionBinding = OpinionBindingInflater


    /**
     * Holds the rows themselves; onCreate nests it as a child of a separate outer adapter that the
     * RecyclerView actually uses.
     */
    val adapter: FamilyResults = FamilyResults()

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelResolver.resolve(OpinionViewModel::class, viewModelStore, defaultViewModelCreationExtras,
            ViewModelFactoryProvider.scopeOf(this))

        setLightStatusBars(this)

        recipeId = intent?.extras?.getString("extraRecipeId")

        // Replace any keyboard listener already registered for this activity
        val activityKey = ActivityKey(this)
        val cache = KeyboardLayoutListener.cache
        // An old entry is first detached: its callback is cleared and it is removed from its view
        // tree observer, so it stops reacting to layout passes before the new listener takes its
        // key.
        if (cache.containsKey(activityKey)) {
            val listener = cache[activityKey] as KeyboardLayoutListener?
            if (listener != null) {
                listener.listener = null
                listener.contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
            cache.remove(activityKey)
        }
        cache[activityKey] = KeyboardLayoutListener(this, activityKey)

        // Tapping the root runs the submit action with code 0, apart from the codes 1 and 2 used
        // by the two send buttons.
        ConfettiLauncher.setOnClick(binding.opinionRoot, OpinionSubmitAction(this, 0))

        binding.opinionGroupIssue.setClickListenerForIds(OpinionPanelSwitch(this, 0))
        binding.opinionGroupOpinion.setClickListenerForIds(OpinionPanelSwitch(this, 1))

        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.opinionRecycler.layoutManager = manager
        // This local outer adapter shadows the field, which is added as its child at index
        // DEFAULT_INDEX (0).
        val adapter = EcoIngredientAdapter()
        adapter.addAdapter(DEFAULT_INDEX, this.adapter)
        binding.opinionRecycler.adapter = adapter

        val ingredientAdapter = binding.opinionRecycler.adapter as EcoIngredientAdapter
        // Selection is on but limited to one item, so choosing a row clears the previous choice;
        // changes go to ItemSelectListener.
        ConfettiLauncher.selectExtension(ingredientAdapter).apply {
            isSelectable = true
            multiSelect = false

            selectionListener = ItemSelectListener(this@OpinionActivity, 14)
        }

        // Counts down, so with five emojis items get positions 5, 4, 3, 2, 1 in that order,
        // position 0 is never used, and an empty emoji list adds no rows.
        for (i in OpinionEmojis.emojis.size downTo 1) {
            val item = OpinionItemDelegate()
            item.position = i
            this.adapter.add(item)
        }

        ConfettiLauncher.setOnClick(binding.opinionOpinionSend, OpinionSubmitAction(this, 1))

        (viewModel as OpinionViewModel).uiState.observe(this, FunctionObserver(4, OpinionPanelSwitch(this, 2)))

        // Each issue view only flips its own selected flag; nothing else is changed on tap.
        binding.issueIngredient.setSafeClickListener { it.isSelected = !it.isSelected }
        binding.issueQty.setSafeClickListener { it.isSelected = !it.isSelected }
        binding.issuePrep.setSafeClickListener { it.isSelected = !it.isSelected }
        binding.issueCooking.setSafeClickListener { it.isSelected = !it.isSelected }

        ConfettiLauncher.setOnClick(binding.issueOpinionSend, OpinionSubmitAction(this, 2))
    }
}

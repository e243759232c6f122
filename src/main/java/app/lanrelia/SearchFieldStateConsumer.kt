/*
 * Switches the search bar between an active and an idle look whenever an RxJava Boolean arrives,
 * true meaning active. Each call first starts a 200 ms AutoTransition on rootLayout, so the size,
 * margin, alpha and hint changes that follow animate instead of jumping. Both branches set the
 * same properties on the same views, so the result depends only on the latest value and a repeated
 * value changes nothing.
 */
package app.lanrelia

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.util2.dpToPx
import io.reactivex.rxjava3.functions.Consumer as b_2

class SearchFieldStateConsumer(val owner: SearchRequireFragment) : b_2<Boolean> {

    override fun accept(value: Boolean) {
        val binding = owner.binding!!
        val transition: TransitionSet = AutoTransition()
        transition.setDuration(200L)
        // Must come before the property changes below; changes made before this call would not be
        // animated.
        TransitionManager.beginDelayedTransition(binding.rootLayout, transition)
        binding.searchFieldBg.isSelected = value
        if (value) {
            binding.searchFieldIcon.alpha = 1f
            val ivClear = binding.searchFieldBgClean
            // The params are mutated and then reassigned, because assigning layoutParams is what
            // requests a new layout.
            val lpClear = ivClear.layoutParams as ConstraintLayout.LayoutParams
            lpClear.width = dpToPx(36f).toInt()
            lpClear.height = dpToPx(36f).toInt()
            ivClear.layoutParams = lpClear
            val searchField = binding.searchField
            val lpSearch = searchField.layoutParams as ConstraintLayout.LayoutParams
            // Width 0 is match-constraints in ConstraintLayout, so while active the field
            // stretches between its constraints less the 24 dp start and 88 dp end margins.
            lpSearch.width = 0
            lpSearch.setMarginStart(dpToPx(24f).toInt())
            lpSearch.setMarginEnd(dpToPx(88f).toInt())
            searchField.layoutParams = lpSearch
            val searchEt = binding.searchFieldEt
            val lpEt = searchEt.layoutParams as ConstraintLayout.LayoutParams
            lpEt.setMarginStart(dpToPx(52f).toInt())
            searchEt.layoutParams = lpEt
            val localizedString = owner.getString(2132017342)
            binding.searchHint.text = localizedString
        } else {
            binding.searchFieldIcon.alpha = 0f
            val ivClear = binding.searchFieldBgClean
            val lpClear = ivClear.layoutParams as ConstraintLayout.LayoutParams
            // When idle, the clear button is collapsed to 0 by 0 instead of being hidden, so the
            // transition shows it shrinking.
            lpClear.width = dpToPx(0f).toInt()
            lpClear.height = dpToPx(0f).toInt()
            ivClear.layoutParams = lpClear
            val searchField = binding.searchField
            val lpSearch = searchField.layoutParams as ConstraintLayout.LayoutParams
            // When idle the field has a fixed 200 dp width and no side margins.
            lpSearch.width = dpToPx(200f).toInt()
            lpSearch.setMarginStart(dpToPx(0f).toInt())
            lpSearch.setMarginEnd(dpToPx(0f).toInt())
            searchField.layoutParams = lpSearch
            val searchEt = binding.searchFieldEt
            val lpEt = searchEt.layoutParams as ConstraintLayout.LayoutParams
            lpEt.setMarginStart(dpToPx(18f).toInt())
            searchEt.layoutParams = lpEt
            binding.searchHint.text = ""
        }
    }
}

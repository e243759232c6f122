/*
 * Animates the search bar between a compact idle look and an expanded editing look whenever a
 * focus value arrives through the RxJava Consumer. accept casts the value and passes it to
 * configureSearchField. That method starts one delayed transition on sceneRoot and then rewrites
 * layout parameters, so the single transition animates every change together.
 */
package recipe.ecofriendly

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.util2.dpToPx
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.recipe.eco.EcoFriendlyFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Eco-friendly fragment arama alanının durum değişimini animasyonlu şekilde ele alan consumer.
 */
class SearchFocusConsumer(private val fragment: EcoFriendlyFragment) : Consumer<Any> {
    override fun accept(focused: Any) {
        // A value that is not a Boolean throws ClassCastException here.
        focused as Boolean
        configureSearchField(focused)
    }

    private fun configureSearchField(focused: Boolean) {
        val binding = fragment.binding
        val transition: TransitionSet = AutoTransition()
        transition.setDuration(200L)
        // beginDelayedTransition must run before the layout changes below, so that they are
        // captured and animated over 200 ms instead of jumping.
        TransitionManager.beginDelayedTransition(binding!!.sceneRoot, transition)

        fragment.binding!!.searchFieldIcon.isSelected = focused

        if (focused) {
            fragment.binding!!.searchFieldBg.alpha = 1.0f
            val iconLp = fragment.binding!!.searchFieldBgClean.layoutParams as ConstraintLayout.LayoutParams
            iconLp.width = dpToPx(36f).toInt()
            iconLp.height = dpToPx(36f).toInt()
            // Assigning layoutParams back applies the edited values and requests a new layout;
            // editing the object alone does not.
            fragment.binding!!.searchFieldBgClean.layoutParams = iconLp

            val fieldLp = fragment.binding!!.searchField.layoutParams as ConstraintLayout.LayoutParams
            // Width 0 lets the ConstraintLayout constraints size the field, which stretches it
            // between a 24 dp start margin and an 88 dp end margin, while the clean button grows
            // to 36 dp square.
            fieldLp.width = 0
            fieldLp.setMarginStart(dpToPx(24f).toInt())
            fieldLp.setMarginEnd(dpToPx(88f).toInt())
            fragment.binding!!.searchField.layoutParams = fieldLp

            val etLp = fragment.binding!!.searchFieldEt.layoutParams as ConstraintLayout.LayoutParams
            etLp.setMarginStart(dpToPx(52f).toInt())
            fragment.binding!!.searchFieldEt.layoutParams = etLp

            fragment.binding!!.searchHint.text = fragment.getString(R.string.eco_ingredients_platform)
        } else {
            // When unfocused, the field returns to a fixed 200 dp width with no margins, the clean
            // button shrinks to zero size and the hint is emptied, which reverses the focused
            // branch.
            fragment.binding!!.searchFieldBg.alpha = 0f
            val iconLp = fragment.binding!!.searchFieldBgClean.layoutParams as ConstraintLayout.LayoutParams
            iconLp.width = dpToPx(0f).toInt()
            iconLp.height = dpToPx(0f).toInt()
            fragment.binding!!.searchFieldBgClean.layoutParams = iconLp

            val fieldLp = fragment.binding!!.searchField.layoutParams as ConstraintLayout.LayoutParams
            fieldLp.width = dpToPx(200f).toInt()
            fieldLp.setMarginStart(dpToPx(0f).toInt())
            fieldLp.setMarginEnd(dpToPx(0f).toInt())
            fragment.binding!!.searchField.layoutParams = fieldLp

            val etLp = fragment.binding!!.searchFieldEt.layoutParams as ConstraintLayout.LayoutParams
            etLp.setMarginStart(dpToPx(18f).toInt())
            fragment.binding!!.searchFieldEt.layoutParams = etLp

            fragment.binding!!.searchHint.text = ""
        }
    }
}

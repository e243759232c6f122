package ui.recipe.playlist

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.recipe.ui.BaseActivity
import com.valnetec.cooking.models.user.Quest

/** Wires a recipe pager to its background's gestures, page changes and the optional controls [view]. */
interface RecipePagerBinder {
    fun attach(pager: ViewPager2, bg: View, activity: BaseActivity, enabled: Boolean, quest: Quest?, view: View?)
}

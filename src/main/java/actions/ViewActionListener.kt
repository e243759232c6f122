package actions

import android.view.View
import com.mikepenz.fastadapter.IAdapter
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity
import items.AdapterItem

/** R8-merged list click listener (target, kind); kind 10: a tap on a recipe's opinion opens its comments. */
class ViewActionListener(private val target: Any, private val kind: Int) : (View?, IAdapter<AdapterItem>, AdapterItem, Int) -> Boolean {
    override fun invoke(v: View?, adapter: IAdapter<AdapterItem>, item: AdapterItem, position: Int): Boolean {
        when (kind) {
            else -> (target as RecipeDetailsV2Activity).openComment()
        }
        return false
    }
}

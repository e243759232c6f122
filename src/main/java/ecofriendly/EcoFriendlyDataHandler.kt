package ecofriendly

import com.valnetec.cooking.ui.recipe.eco.EcoFriendlyFragment
import recipe.ecofriendly.EcoFriendlyListAction

/** The eco-friendly screen's observer for one of its lists; kind as in [EcoFriendlyListAction]. */
fun EcoFriendlyDataHandler(fragment: EcoFriendlyFragment, kind: Int): (Any?) -> Unit {
    val action = EcoFriendlyListAction(kind, fragment)
    return { action(it as List<*>?) }
}

package ingredients

import android.view.View
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side

/** Insetter built from padding and margin types per side, a consume mode and the views kept in sync while animating. */
class EcoIngredientAdapterFactory(
    private val padding: EcoIngredientList,
    private val margin: EcoIngredientList,
    private val consume: Int,
    private val syncViews: List<*>
) {
    fun attach(view: View) {
        val builder = Insetter.builder()
        val p = padding
        val m = margin
        builder.paddingLeft(p.left).paddingTop(p.top).paddingRight(p.right).paddingBottom(p.bottom)
        builder.marginLeft(m.left).marginTop(m.top).marginRight(m.right).marginBottom(m.bottom)
        builder.consume(consume)
        builder.syncTranslationTo(*syncViews.filterIsInstance<View>().toTypedArray())
        builder.applyToView(view)
    }

    fun attachTo(view: View) = attach(view)

    fun applyTo(view: View) = attach(view)
}

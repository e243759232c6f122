package comparators

import com.valnetec.cooking.models.recipe.MadeOf
import com.valnetec.cooking.models.recipe.Require

/** Orders recipe steps (MadeOf) and their ingredients (Require) by position; kind is the merged-lambda tag. */
class IngredientComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues(position(a), position(b))

    private fun position(x: Any?): Int? = when (x) {
        is MadeOf -> x.position
        is Require -> x.position
        else -> null
    }
}

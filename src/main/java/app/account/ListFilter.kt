package app.account

import com.valnetec.cooking.models.user.FoodHabits
import com.valnetec.cooking.models.user.Tools

/** Orders the account screen's choices by their position: [kind] 0 food habits, 1 tools. */
class ListFilter(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        0 -> (a as FoodHabits).position.compareTo((b as FoodHabits).position)
        else -> (a as Tools).position.compareTo((b as Tools).position)
    }
}

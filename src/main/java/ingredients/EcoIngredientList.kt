package ingredients

import dev.chrisbanes.insetter.Side

/** Inset types per side (Insetter's SideApply): add(types, sides) ORs the types into each side of [sides]. */
class EcoIngredientList {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0

    fun add(types: Int, sides: Int) {
        if (sides and Side.LEFT != 0) left = left or types
        if (sides and Side.TOP != 0) top = top or types
        if (sides and Side.RIGHT != 0) right = right or types
        if (sides and Side.BOTTOM != 0) bottom = bottom or types
    }

    fun addItem(types: Int, sides: Int) = add(types, sides)

    fun put(types: Int, sides: Int) = add(types, sides)
}

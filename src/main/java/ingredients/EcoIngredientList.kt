package ingredients

import dev.chrisbanes.insetter.SideApply

/** Inset types per side (Insetter's SideApply): add(types, sides) ORs the types into each side of [sides]. */
class EcoIngredientList {
    val sides = SideApply()

    fun add(types: Int, sides: Int) = this.sides.plus(types, sides)

    fun addItem(types: Int, sides: Int) = add(types, sides)

    fun put(types: Int, sides: Int) = add(types, sides)
}

/*
 * Predicate over T_2 that ignores its argument and returns I0()'s result.
 */
package app.mapping

import ec.T_2

class DefaultValueDeclaredFunction : (T_2) -> Boolean {
    override fun invoke(p1: T_2) = app.recipe.opinion.I0()

    companion object {
        val INSTANCE = DefaultValueDeclaredFunction()
    }
}

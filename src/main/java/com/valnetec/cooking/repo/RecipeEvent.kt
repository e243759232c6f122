/*
 * A plain holder of a duration and a step count, both defaulting to zero.
 */
package com.valnetec.cooking.repo

class RecipeEvent(
    val duration: Long = 0L,
    val steps: Int = 0
)

/*
 * Pairs an optional recipe with an optional reward; either may be null.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.recipe.RecipeDetails

class Discover(val recipe: RecipeDetails? = null, val reward: InspirationData? = null)

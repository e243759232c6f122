package com.vungle.ads.internal

import app.util2.setVisible
import com.valnetec.cooking.ui.recipe.add.AddRecipeActivity
import com.valnetec.cooking.ui.recipe.add.AddRecipeIntroActivity
import com.valnetec.cooking.ui.recipe.add.LanreLiaSlideActivity
import com.valnetec.cooking.ui.recipe.details.RateActivity
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity
import com.valnetec.cooking.ui.recipe.details.RecipeRewardActivity

/**
 * R8-merged start actions (the app's lambdas placed in this package): [kind] picks the screen
 * whose sliding content is made visible as its slide-in starts.
 */
class a_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            20 -> (target as AddRecipeActivity).binding.addRecipeContent.setVisible()
            21 -> (target as AddRecipeIntroActivity).binding.addRecipeIntroCard.setVisible()
            22 -> (target as LanreLiaSlideActivity).binding.recipePagerContent.setVisible()
            25 -> (target as RateActivity).binding.rateContent.setVisible()
            26 -> (target as RecipeDetailsV2Activity).binding.recipeDetailsContent.setVisible()
            27 -> (target as RecipeRewardActivity).binding.recipeRewardContent.setVisible()
        }
    }
}

package app.reward

import app.data.AppDependencies
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.MyApp

/** The application's shared event streams, for view models that follow them. */
fun RecipeDetailViewModel.contactHolder(): AppDependencies = MyApp.getInstance().deps

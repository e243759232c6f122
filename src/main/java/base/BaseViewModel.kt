package base

/** The view model type of the app's base activity (its `viewModel`); screens cast their resolved view model to it. */
typealias BaseViewModel = app.recipe.ui.RecipeDetailViewModel

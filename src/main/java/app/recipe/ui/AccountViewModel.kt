package app.recipe.ui

/** The comment/follow/user coroutines run on the recipe/comment view model, which holds the same APIs. */
typealias AccountViewModel = RecipeDetailViewModel

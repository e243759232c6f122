package app.recipe.ui

/** Toggles following [userId]: the same follow as [RecipeDetailViewModel.fetchRecipe] (tracked, posted as a FollowChangedEvent). */
fun RecipeDetailViewModel.fetchRecipe(userId: String) = RecipeDetailViewModel.fetchRecipe(this, userId)

/*
 * Fetches one recipe's details from the repository's API; errors reach the caller.
 */
package app.core

suspend fun fetchRecipeDetails(recipeId: String, repository: RecipeRepository): Any? {
    return repository.getApi().getRecipeDetails(recipeId)
}

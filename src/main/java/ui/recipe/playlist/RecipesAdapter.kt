package ui.recipe.playlist

/** The pager's recipe adapter: callers name it RecipesAdapter, the class is [RecipesAdapter2]. */
typealias RecipesAdapter = RecipesAdapter2

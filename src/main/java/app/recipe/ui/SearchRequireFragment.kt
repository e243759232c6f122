package app.recipe.ui

/**
 * R8-merged capture-free action (kind). Kind 0 is the recipe pager's empty action, the watchlist
 * snackbar's button: it only closes the snackbar, so there is nothing left to run.
 */
class SearchRequireFragment(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}

package app.recipe.ui

/**
 * Prints the stack trace of every error it receives.
 */
class ErrorPrinter(private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Both kinds behave the same way. kind only tells the primary and secondary instances
        // apart.
        when (kind) {
            0 -> t.printStackTrace()
            else -> t.printStackTrace()
        }
    }

    companion object {
        val primary = ErrorPrinter(0)
        val secondary = ErrorPrinter(1)
    }
}

package app.recipe.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the given suspending block.
 */
suspend fun LaunchBlockCoroutine(scope: CoroutineScope, block: suspend () -> Unit) {
    // scope is unused, and block finishes before this function returns.
    block.invoke()
}

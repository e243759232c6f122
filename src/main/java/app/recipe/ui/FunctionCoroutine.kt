package app.recipe.ui

import kotlinx.coroutines.CoroutineScope

/**
 * The receiver scope is available to the block but not required by it.
 */
typealias FunctionCoroutine = suspend CoroutineScope.() -> Unit

// Wraps a suspending call into a block that can be launched in a CoroutineScope.
fun toCoroutineBlock(block: suspend () -> Unit): FunctionCoroutine = { block() }

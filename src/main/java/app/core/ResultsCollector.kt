/*
 * Builds a LiveData body that loads from the repository's recent source with an empty
 * SearchRequest. LiveDataEmitter mode 0 converts each result state into a ContactsUiState.
 */
package app.core

import androidx.lifecycle.LiveDataScope
import app.recipe.ui.ContactsUiState
import flows.FallbackCollector
import app.flow.ops.l
import loaders.RecipeLoadFallback
import loaders.RecipeLoadStep
import results.SearchRequest

fun resultsCollector(
    repository: RecipeRepository,
): suspend LiveDataScope<ContactsUiState>.() -> Unit = {
    val source = repository.recentSource
    val emptyHistoryMarker = SearchRequest("")
    val mapped = l(RecipeLoadStep(source, null, emptyHistoryMarker), 2)
    val fallback = RecipeLoadFallback(source, null, emptyHistoryMarker)
    val emitter = LiveDataEmitter(this, 0)
    mapped.collect(FallbackCollector(3, emitter, fallback))
}

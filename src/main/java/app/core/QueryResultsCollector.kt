/*
 * Builds a flow body that searches the repository's query source for the given query. Results
 * reach the collector it runs on through a ForwardingCollector, wrapped in a FallbackCollector
 * that also holds a RecipeLoadFallback.
 */
package app.core

import flows.FallbackCollector
import app.flow.ops.l
import kotlinx.coroutines.flow.FlowCollector
import loaders.RecipeLoadFallback
import loaders.RecipeLoadStep
import results.ForwardingCollector
import results.SearchRequest

fun queryResultsCollector(
    repository: RecipeRepository,
    query: String,
): suspend FlowCollector<Any?>.() -> Unit = {
    val historyFlow = repository.querySource
    val request = SearchRequest(query)
    val mapped = l(RecipeLoadStep(historyFlow, null, request), 2)
    val fallback = RecipeLoadFallback(historyFlow, null, request)
    val forwarder = ForwardingCollector(this, 2)
    mapped.collect(FallbackCollector(3, forwarder, fallback))
}

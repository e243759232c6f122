/*
 * Returns the element cast to SearchViewModel, or null when it is not one, so it can pick that
 * element out of a context.
 */
package coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher as SearchViewModel
import kotlin.jvm.internal.Lambda

internal object ElementFilter : Lambda<SearchViewModel?>(1), (CoroutineContext.Element) -> SearchViewModel? {
    override fun invoke(element: CoroutineContext.Element): SearchViewModel? = element as? SearchViewModel
}

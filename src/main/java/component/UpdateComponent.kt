package component

import provider.UpdateSource
import shared.UpdateContext

/** The in-app update component: hands out the source of the update manager for its context. */
class UpdateComponent(context: UpdateContext) {
    val provider: Any = UpdateSource(context)
}

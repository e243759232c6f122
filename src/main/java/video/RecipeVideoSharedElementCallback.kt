package video

import androidx.core.app.SharedElementCallback

/** The video screen's enter shared-element callback; it keeps the framework's default mapping of the thumbnail. */
class RecipeVideoSharedElementCallback : SharedElementCallback()

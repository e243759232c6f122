package imageloading

import app.home.AnnouncementDialog

/** R8-merged image-load callback: [kind] picks what the load result does to [target]. */
class ImageLoadCallback(val target: Any?, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        when (kind) {
            // An announcement whose image cannot load has nothing to show.
            10 -> if (!loaded) (target as AnnouncementDialog).dismissAllowingStateLoss()
        }
    }
}

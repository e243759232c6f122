package loading

/** The page being loaded and its status. */
class PageLoadState(@JvmField var index: Int, @JvmField var status: Any?)

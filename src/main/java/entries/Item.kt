package entries

/** A shown flow's video step: told when its video was watched. */
interface Item {
    fun logVideoWatched(str: String)
}

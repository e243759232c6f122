package icons

/** The small notification icon configured for rich pushes: its drawable id, and whether it is tinted. */
class SmallIcon(val resId: Int, val tinted: Boolean)

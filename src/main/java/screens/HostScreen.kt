package screens

/** The screen a swipe-dismiss listener belongs to, with its current drag state. */
interface HostScreen {
    val state: Int
}

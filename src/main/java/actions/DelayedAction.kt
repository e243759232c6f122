package actions

/** An action run once later (e.g. a listener removed when its activity stops). */
interface DelayedAction {
    fun perform()
}

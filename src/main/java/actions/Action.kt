package actions

/** An action with no argument and no result. */
interface Action {
    fun run()
}

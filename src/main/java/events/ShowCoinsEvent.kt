package events

/** Posted when the user's coins changed: the home reloads the user and shows the new count. */
class ShowCoinsEvent(val source: Any? = null)

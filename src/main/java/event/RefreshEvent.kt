package event

/** Posted when the user's data should be reloaded. */
class RefreshEvent

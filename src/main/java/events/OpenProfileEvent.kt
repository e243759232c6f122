package events

/** Posted to open the profile tab (optionally on a given user's profile). */
class OpenProfileEvent(val userId: String? = null)

package app.events

/** Sent once a profile update leaves the user's profile complete. */
class ProfileCompletedEvent(val payload: Any?)

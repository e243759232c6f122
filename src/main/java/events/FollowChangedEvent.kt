package events

/** Posted when the signed-in user follows or unfollows [userId]; lists update that user's follow state. */
data class FollowChangedEvent(val userId: String?, val follow: Boolean)

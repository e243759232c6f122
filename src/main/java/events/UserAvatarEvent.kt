package events

/** Sent on the app's event stream when the user with [id] has a new avatar. */
class UserAvatarEvent {
    var id: String? = null
}

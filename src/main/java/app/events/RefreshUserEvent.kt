package app.events

/** Posted when the signed-in user changed on the server, so screens reload it. */
class RefreshUserEvent

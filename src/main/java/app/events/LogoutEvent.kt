package app.events

/** The session ended on the server (401/403 after a refresh); the app restarts at MainActivity. */
class LogoutEvent

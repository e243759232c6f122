package app.events

/** A request failed; message is shown in a snackbar while the device is online. */
class ErrorEvent(val message: String)

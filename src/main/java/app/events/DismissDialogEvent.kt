package app.events

/** Posted to close the dialog shown by ShowDialogEvent; [message], if any, is shown after. */
class DismissDialogEvent(val message: String?)

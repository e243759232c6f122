package app.events

/** Asks the home screen to show its pending dialog (sent after a quest claim or a delayed start). */
class ShowDialogEvent

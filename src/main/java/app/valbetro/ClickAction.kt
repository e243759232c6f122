package app.valbetro

/** A poll option carried by its answer row: its [id]. */
class ClickAction(val id: String?)

package app.callbacks

/** An action run on a click: a function of no arguments. */
interface ClickAction : () -> Unit

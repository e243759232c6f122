package app.player.source

/** A media source's event listener that forwards its events to the player's controller. */
class Holder(@JvmField val controller: Any?)

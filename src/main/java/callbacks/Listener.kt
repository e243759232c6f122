package callbacks

/** A callback a holder may keep; only its presence is checked. */
interface Listener

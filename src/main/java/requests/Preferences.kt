package requests

/** A request to send [object], with the callback [once] run after it was sent. */
class Preferences {
    var `object`: Any? = null
    var once: Any? = null
}

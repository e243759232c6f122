package activity

/** Owner of a network callback (kind 1): holds the listener that receives network changes. */
class ActivityLauncher(var listener: Any? = null)

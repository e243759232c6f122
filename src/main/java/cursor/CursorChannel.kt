package cursor

/** The Flutter mouse-cursor channel: [handler] (the cursor plugin) takes its activateSystemCursor calls; null until set. */
class CursorChannel {
    @JvmField
    var handler: Any? = null
}

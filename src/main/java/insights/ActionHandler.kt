package insights

/** Plotline: runs a flow action (e.g. a button's "close" or a deep link), optionally dismissing the flow. */
interface ActionHandler {
    fun handle(action: String?, data: Any?, target: Any?, fromUser: Boolean, shouldDismiss: Boolean, widget: Any?, extra: Any?)
}

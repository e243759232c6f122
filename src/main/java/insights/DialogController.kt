package insights

/** A Plotline flow shown as a dialog: shown, dismissed, and told of its buttons' actions. */
interface DialogController {
    fun isShowing(): Boolean
    fun show()
    fun dismiss()
    fun onAction(action: String, isPrimary: Boolean, shouldDismiss: Boolean)
}

package textfield

import android.widget.AutoCompleteTextView

/** A text field's drop-down end icon: its checked state follows whether the field's popup is showing. */
class Dropdown(val editText: AutoCompleteTextView) {
    var checked: Boolean = false
        private set

    /** The popup state read at the last check, so a tap that closes the popup does not reopen it. */
    var wasPopupShowing: Boolean = false

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }
}

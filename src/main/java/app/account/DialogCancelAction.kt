package app.account

import android.content.DialogInterface

/** The Cancel button of the app's alert dialogs: closes the dialog. [kind] names the dialog. */
class DialogCancelAction(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}

// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the cancel listener of the flow dialogs
// (kind 1 bottom sheet, 2 full page, 3 modal).
package dismiss;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnCancelListener {
    public final Object dialog;
    public final int kind;

    public DismissListener(Object dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}

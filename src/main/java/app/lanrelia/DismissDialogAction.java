/*
 * Holds one of two button actions for the quantity picker dialog, picked by mode. Mode 0 cancels
 * by clearing the selection and dismissing. Any other mode confirms: it passes the current
 * selectedIndex, which may be null, to the onSelected callback when one is set, then dismisses.
 */
package app.lanrelia;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction implements Function0<Object> {
    public final int mode;
    public final QtyPickerDialogFragment dialog;

    public DismissDialogAction(QtyPickerDialogFragment qtyPickerDialogFragment, int i) {
        this.mode = i;
        this.dialog = qtyPickerDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                QtyPickerDialogFragment qtyPickerDialogFragment = this.dialog;
                qtyPickerDialogFragment.selectedIndex = null;
                qtyPickerDialogFragment.dismiss();
                return Unit.INSTANCE;
            default:
                QtyPickerDialogFragment qtyPickerDialogFragment2 = this.dialog;
                // With no callback set, the choice is dropped but the dialog still closes.
                SelectionCallback selectionCallback = qtyPickerDialogFragment2.onSelected;
                if (selectionCallback != null) {
                    selectionCallback.onSelected(qtyPickerDialogFragment2.selectedIndex);
                }
                qtyPickerDialogFragment2.dismiss();
                return Unit.INSTANCE;
        }
    }
}

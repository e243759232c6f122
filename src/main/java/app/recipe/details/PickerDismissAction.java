/*
 * Button actions for RewardPickerDialog, each of which closes the dialog; the confirming action
 * reads the dialog's pendingIndex and callback.
 */
package app.recipe.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Picker buttons: mode 0 dismisses without a result, any other mode reports the chosen value first
public final class PickerDismissAction implements Function0 {
    public final int mode;
    public final RewardPickerDialog picker;

    public PickerDismissAction(RewardPickerDialog rewardPickerDialog, int i) {
        this.mode = i;
        this.picker = rewardPickerDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                RewardPickerDialog rewardPickerDialog = this.picker;
                // Drops any stored choice before closing, so no value is reported.
                rewardPickerDialog.pendingIndex = null;
                rewardPickerDialog.dismiss();
                return Unit.INSTANCE;
            }
            default: {
                RewardPickerDialog rewardPickerDialog2 = this.picker;
                IntegerCallback iCallback = rewardPickerDialog2.callback;
                // With no callback no value is read, but the dialog still closes.
                if (iCallback != null) {
                    Integer it = rewardPickerDialog2.pendingIndex;
                    // A stored pendingIndex wins over the wheel: pendingIndex 3 with the wheel on
                    // 5 reports 3, and with pendingIndex null the same wheel reports 5.
                    iCallback.onResult(it != null ? it.intValue() : rewardPickerDialog2.getBinding().picker.getValue());
                }
                rewardPickerDialog2.dismiss();
                return Unit.INSTANCE;
            }
        }
    }
}
